/*
 * Cuts text over 85 characters to its first 85, trims them and adds an ellipsis. Any other input,
 * null included, comes back unchanged.
 */
package com.midelin.app.shared

object TitleUtils {

    private val titleLimit = 85

    fun truncate(text: String?): String? {
        if (text != null && text.isNotEmpty()) {
            val titleLength = text.length
            if (titleLength > titleLimit) {
                return text.substring(0, titleLimit).trim() + "\u2026"
            }
        }
        return text
    }
}
