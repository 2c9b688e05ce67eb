/*
 * Focus, cursor and soft keyboard helpers for an EditText, each using the view's own context and
 * window token.
 */
package app.ui.extensions

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

fun EditText.focusAndSelectEnd() {
  requestFocus()
  // Puts the cursor after the last character, with no range selected.
  setSelection(text.length)
}

fun EditText.hideKeyboard() {
  val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
  // No flags, so the keyboard is hidden however it was shown.
  imm.hideSoftInputFromWindow(windowToken, 0)
}

fun EditText.showKeyboard() {
  val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
  imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
