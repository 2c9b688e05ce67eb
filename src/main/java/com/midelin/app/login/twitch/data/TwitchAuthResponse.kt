/*
 * Wraps one non-null TwitchAuthData under the twitchExternalAuth property, nesting the auth
 * result.
 */
package com.midelin.app.login.twitch.data

data class TwitchAuthResponse(
    val twitchExternalAuth: TwitchAuthData
)
