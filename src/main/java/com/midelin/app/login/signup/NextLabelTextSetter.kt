/*
 * Writes the given label onto the menu TextView; it is used for the Next label on non-age steps.
 */
package com.midelin.app.login.signup

import android.widget.TextView

internal class NextLabelTextSetter(
        private val view: TextView
) : Function1<CharSequence, Unit> {
    override fun invoke(text: CharSequence) {
        view.text = text
    }
}
