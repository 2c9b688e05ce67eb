package com.midelin.app.api

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends every request to the backend named by the system property `midelin.backend` (a server on this
 * machine) when it is set; the hosts written in the code stay, and the one a request was written for goes
 * along in `X-Original-Host`. Without the property requests go where they were written for.
 */
object LocalBackendInterceptor : Interceptor {
    private const val PROPERTY = "midelin.backend"

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val backend = System.getProperty(PROPERTY)?.toHttpUrlOrNull() ?: return chain.proceed(request)
        val url = request.url.newBuilder().scheme(backend.scheme).host(backend.host).port(backend.port).build()
        return chain.proceed(request.newBuilder().url(url).header("X-Original-Host", request.url.host).build())
    }
}
