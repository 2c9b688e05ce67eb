/*
 * An input filter that keeps letters, digits and non-leading spaces, and capitalizes text inserted
 * at the start of the field.
 */
package app.ui

import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import app.ui.extensions.capitalize

class LettersAndDigitsFilter : InputFilter {

  override fun filter(
    source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int
  ): CharSequence = if (source is SpannableStringBuilder) {

    // Walks backward so that each deletion leaves the indices still to visit unchanged. Spannable
    // input is edited in place.
    for (i in end - 1 downTo start) {
      val currentChar = source[i]
      // Letters and digits are kept. A space is kept only when it is not the field's first character.
      if (!Character.isLetterOrDigit(currentChar) && (!Character.isSpaceChar(currentChar) || dstart + i - start <= 0)) {
        source.delete(i, i + 1)
      }
    }
    if (dstart == 0) {
      source.toString().capitalize()
    } else source

  } else {
    val builder = StringBuilder()
    for (i in start until end) {
      val currentChar = source[i]
      // && binds tighter than ||, which gives the same rule as the first branch: with dstart 0, a
      // space at i equal to start is dropped.
      if (Character.isLetterOrDigit(currentChar) || Character.isSpaceChar(currentChar) && dstart + i - start > 0) {
        builder.append(currentChar)
      }
    }
    (if (dstart == 0) {
      builder.toString().capitalize()
    } else builder.toString())
  }
}
