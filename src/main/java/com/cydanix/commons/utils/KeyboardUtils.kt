/*
 * Thin wrappers over InputMethodManager. showKeyboard requests focus first, because the soft input
 * is shown for the focused view. SHOW_IMPLICIT is a request the system may ignore. Hiding uses the
 * view's window token, so the view must be attached.
 */
package com.cydanix.commons.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Shows and hides the soft keyboard for a view.
 */
object KeyboardUtils {

    @JvmStatic
    fun showKeyboard(context: Context, view: View) {
        view.requestFocus()
        inputMethodManager(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun showKeyboard(view: View) = showKeyboard(view.context, view)

    @JvmStatic
    fun hideKeyboard(context: Context, view: View) {
        inputMethodManager(context).hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun closeKeyboard(view: View) = hideKeyboard(view.context, view)

    private fun inputMethodManager(context: Context) =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
