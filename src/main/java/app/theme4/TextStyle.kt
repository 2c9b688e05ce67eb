/*
 * Maps theme text-style strings to enum values and then to TitleTextView decorations; fromStyle
 * returns NONE for unmatched strings.
 */
package app.theme4

import app.ui.extensions.empty
import com.midelin.app.shared.view.TitleTextView

enum class TextStyle(val style: String) {

    NONE(String.empty),
    UNDERLINE("underline"),
    HIGHLIGHT("bg-highlight"),
    BUBBLE("bubble-all-caps");

    /**
     * BUBBLE and NONE both give DecorationStyle.NONE, because only the UNDERLINE and HIGHLIGHT
     * styles are matched.
     */
    fun toTitleStyle(): TitleTextView.DecorationStyle {
        return when {
            style == UNDERLINE.style -> TitleTextView.DecorationStyle.UNDERLINE
            style == HIGHLIGHT.style -> TitleTextView.DecorationStyle.BACKGROUND
            else -> TitleTextView.DecorationStyle.NONE
        }
    }

    companion object {
        fun fromStyle(value: String): TextStyle {
            return values().firstOrNull { it.style == value } ?: NONE
        }
    }
}
