/*
 * Wraps any text in a SpannableString carrying one italic span across its whole length.
 */
package app.extensions2

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan

fun CharSequence.makeItalic(): CharSequence {
    val styleSpan = StyleSpan(Typeface.ITALIC)
    val value = SpannableString(this)
    value.setSpan(styleSpan, 0, length, 0)
    return value
}
