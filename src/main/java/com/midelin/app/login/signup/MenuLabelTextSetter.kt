/*
 * Writes the given label onto the menu TextView; it is used for the Done label on the age step.
 */
package com.midelin.app.login.signup

import android.widget.TextView

internal class MenuLabelTextSetter(
        private val view: TextView
) : Function1<CharSequence, Unit> {
    override fun invoke(text: CharSequence) {
        view.text = text
    }
}
