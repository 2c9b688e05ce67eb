/*
 * Sends the signed-in user's auth token as a session header on outgoing requests, and offers a
 * helper that pulls the session cookie value out of response headers.
 */
package app.auth

import app.ui.extensions.SEMICOLON
import com.midelin.authorization.data.UserAuthData
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response

private const val SESSION_TOKEN_HEADER = "X-Fandom-Session-Token"

class SessionTokenInterceptor(private val userDataProvider: UserDataProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // This blocks until the user data stream yields a value; any UserData that is not
        // UserAuthData leaves the request without the header.
        val userData = userDataProvider.currentUserData()
        if (userData is UserAuthData) {
            builder.addHeader(SESSION_TOKEN_HEADER, userData.authToken)
        }
        return chain.proceed(builder.build())
    }

    companion object {
        /**
         * Returns null when headers are null or no Set-Cookie piece starts with fandom_session=,
         * else the text after that prefix in the first match.
         */
        fun extractSessionToken(headers: Headers?): String? {
            val cookies = headers?.values("Set-Cookie")
            return cookies?.flatMap { it.split(String.SEMICOLON) }
                ?.firstOrNull { it.startsWith("fandom_session=") }
                ?.substringAfter("fandom_session=")
        }
    }
}
