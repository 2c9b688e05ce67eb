/*
 * Sets heading text through the TextSwitcher, which plays its configured in and out animations on
 * each change.
 */
package com.midelin.app.login.signup

import android.widget.TextSwitcher

internal class TextSwitcherTextSetter(
        private val view: TextSwitcher
) : Function1<CharSequence, Unit> {
    override fun invoke(text: CharSequence) {
        view.setText(text)
    }
}
