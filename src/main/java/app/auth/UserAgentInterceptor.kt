/*
 * Adds a User-Agent header, built once when the interceptor is created, to each request.
 */
package app.auth

import android.os.Build
import app.device.PlatformInfo
import okhttp3.Interceptor
import okhttp3.Response

private const val USER_AGENT_HEADER = "User-Agent"

class UserAgentInterceptor(private val appInfoProvider: PlatformInfo) : Interceptor {
    /**
     * With userAgent App, sessionId 42 and SDK 33 this gives App/42 (Android: 33), fixed for this
     * instance's life.
     */
    private val userAgent = String.format("%s/%s (Android: %s)", appInfoProvider.userAgent, appInfoProvider.sessionId, Build.VERSION.SDK_INT)

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        builder.addHeader(USER_AGENT_HEADER, userAgent)
        return chain.proceed(builder.build())
    }
}
