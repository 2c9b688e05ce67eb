/*
 * Builds the Twitch OAuth authorize address once, at construction. It uses the client id and
 * requests a code with the user:read:email scope, redirecting to the services URL.
 */
package com.midelin.app.login.twitch

import com.midelin.app.api.ServicesUrlProvider
import okhttp3.HttpUrl

class TwitchUrlProvider(servicesUrlProvider: ServicesUrlProvider) {
    companion object {
        const val SCHEMA = "https"
        const val HOST = "id.twitch.tv"
        const val REDIRECT = "/external-auth/login/twitch"
        const val RESPONSE_TYPE = "code"
        const val SCOPE = "user:read:email"
    }

    private val servicesUrl: String = servicesUrlProvider.getUrl()
    private val clientId: String = servicesUrlProvider.getTwitchClientId()

    /**
     * Declared after servicesUrl and clientId because initializers run in order and getTwitchUrl
     * reads both.
     */
    val url: String = getTwitchUrl()

    private fun getTwitchUrl(): String {
        // Plain concatenation, so a trailing slash on servicesUrl would produce a double slash.
        val redirectUri = servicesUrl + REDIRECT
        return HttpUrl.Builder()
                .scheme(SCHEMA)
                .host(HOST)
                .addPathSegment("oauth2")
                .addPathSegment("authorize")
                .addQueryParameter("client_id", clientId)
                .addQueryParameter("redirect_uri", redirectUri)
                .addQueryParameter("response_type", RESPONSE_TYPE)
                .addQueryParameter("scope", SCOPE)
                .build()
                .toString()
    }
}
