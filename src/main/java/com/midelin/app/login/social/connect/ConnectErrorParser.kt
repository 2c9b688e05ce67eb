/*
 * Maps a social connect response to a user-facing message from the application's string resources.
 * Three known cases each get their own message, and a general fallback covers the rest.
 */
package com.midelin.app.login.social.connect

import android.content.Context
import android.content.res.Resources

import com.midelin.app.R
import com.midelin.core.qualifier.ForApplication

import javax.inject.Inject

class ConnectErrorParser @Inject constructor(@ForApplication context: Context) {
    /**
     * Resources are taken once from the application context at construction.
     */
    private val resources: Resources = context.resources

    fun parseError(response: SocialConnectResponse): String {
        // Any other response, including SocialConnectError, falls through to the generic
        // registration-failure message.
        return when (response) {
            SocialAlreadyConnected -> resources.getString(R.string.already_linked)
            SocialNoConnectionError -> resources.getString(R.string.unable_to_reach_server)
            SocialInvalidCredentials -> resources.getString(R.string.access_denied_try_again)
            else -> resources.getString(R.string.unable_to_register)
        }
    }
}
