/*
 * Text decoration styles keyed by string, mapped onto TitleTextView decorations.
 */
package com.midelin.app.theme

import com.midelin.app.shared.view.TitleTextView
import com.cydanix.commons.extensions.EMPTY

enum class TextStyle(val style: String) {
    NONE(String.EMPTY),
    UNDERLINE("underline"),
    HIGHLIGHT("bg-highlight"),
    BUBBLE("bubble-all-caps");

    /**
     * BUBBLE and NONE both fall to the else branch and map to DecorationStyle.NONE.
     */
    fun textViewStyle(): TitleTextView.DecorationStyle = when (style) {
        UNDERLINE.style -> TitleTextView.DecorationStyle.UNDERLINE
        HIGHLIGHT.style -> TitleTextView.DecorationStyle.BACKGROUND
        else -> TitleTextView.DecorationStyle.NONE
    }

    companion object {
        /**
         * An unrecognised string yields NONE rather than failing.
         */
        fun fromString(value: String): TextStyle {
            return values().find { it.style == value } ?: NONE
        }
    }
}
