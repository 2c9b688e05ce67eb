/*
 * Enables or disables the given TextView to match each Boolean it receives.
 */
package com.midelin.app.login.signup

import android.widget.TextView

internal class TextViewEnabledSetter(
        private val view: TextView
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        view.isEnabled = value
    }
}
