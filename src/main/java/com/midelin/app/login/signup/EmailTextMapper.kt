/*
 * Converts the email field's CharSequence to a String for the view model.
 */
package com.midelin.app.login.signup

internal object EmailTextMapper : Function1<CharSequence, String> {
    override fun invoke(text: CharSequence) = text.toString()
}
