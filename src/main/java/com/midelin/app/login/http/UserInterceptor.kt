/*
 * Adds authentication headers from the injected userData to each request. It also offers a helper
 * that reads the session value from a response's Set-Cookie header.
 */
package com.midelin.app.login.http

import com.midelin.app.login.UserAuthData
import com.midelin.app.login.UserData
import com.cydanix.commons.extensions.SEMICOLON
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response

/**
 * This interceptor adds auth headers to each network request.
 */
class UserInterceptor(
    private val userData: UserData
) : Interceptor {

    companion object {
        private const val ACCESS_TOKEN = "access_token="
        private const val COOKIE = "Cookie"
        private const val FANDOM_SESSION = "fandom_session="
        private const val SET_COOKIE = "Set-Cookie"

        const val FANDOM_AUTH = "X-Fandom-Auth"

        /**
         * Splits the Set-Cookie value on String.SEMICOLON and returns the text after
         * fandom_session= in the first part that starts with it, so fandom_session=abc gives abc.
         * Parts are not trimmed, and the result is null if any step finds nothing.
         */
        fun getFandomSessionCookie(headers: Headers?): String? {
            return headers?.get(SET_COOKIE)
                ?.split(String.SEMICOLON)
                ?.firstOrNull { it.startsWith(FANDOM_SESSION) }
                ?.substringAfter(FANDOM_SESSION)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()

        // Only UserAuthData adds headers; any other userData sends the request unchanged.
        if (userData is UserAuthData) {
            // The token goes either in its own session header or in an access_token cookie, and
            // X-Fandom-Auth is added in both cases.
            if (userData.isFandomAuth()) {
                requestBuilder.addHeader("X-Fandom-Session-Token", userData.authToken)
            } else {
                requestBuilder.addHeader(COOKIE, ACCESS_TOKEN + userData.authToken)
            }
            requestBuilder.addHeader(FANDOM_AUTH, userData.getFandomAuthValue())
        }

        return chain.proceed(requestBuilder.build())
    }

}
