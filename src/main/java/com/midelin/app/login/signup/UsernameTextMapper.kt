/*
 * Converts the username field's CharSequence to a String, so the later distinctUntilChanged
 * compares text content.
 */
package com.midelin.app.login.signup

internal object UsernameTextMapper : Function1<CharSequence, String> {
    override fun invoke(text: CharSequence) = text.toString()
}
