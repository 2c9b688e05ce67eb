/*
 * Lets the presenter finish sign-in with an access code or report a failure.
 */
package com.midelin.app.login.twitch

interface TwitchAuthView {
    fun close(accessCode: String)

    fun showError()
}
