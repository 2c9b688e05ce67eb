/*
 * Appends a fixed User-Agent header to every request, naming the app, its version and the Android
 * SDK level.
 */
package com.midelin.app.login.http

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor adds User-Agent to request headers
 */
class UserAgentInterceptor : Interceptor {

    private val userAgentKey = "User-Agent"
    /**
     * On SDK 33 this gives com.midelin.app/2.23.0 (Android: 33).
     */
    private val userAgentValue = String.format("%s/%s (Android: %s)", "com.midelin.app", "2.23.0", Build.VERSION.SDK_INT)

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        builder.addHeader(userAgentKey, userAgentValue)
        return chain.proceed(builder.build())
    }

}
