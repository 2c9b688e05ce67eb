/*
 * Shortens text longer than 85 characters to its first 85, trimmed, plus an ellipsis; null and
 * empty text pass through.
 */
package appsupport

object TextTruncator {

    private val MAX_LENGTH = 85

    fun truncate(text: String?): String? {
        if (text?.isNotEmpty() != true) {
            return text
        }

        return if (MAX_LENGTH < text.length) {
            text.substring(0, MAX_LENGTH).trim() + "\u2026"
        } else {
            text
        }
    }

}
