/*
 * Holds a Twitch login result as a nullable access code plus an untyped, nullable error.
 */
package com.midelin.app.login.twitch.data

data class TwitchAuthData(
    val accessCode: String?,
    val error: Any?
)
