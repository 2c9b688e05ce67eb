/*
 * Tags every outgoing OkHttp request with the device UUID header before passing it down the chain,
 * and leaves the response untouched.
 */
package com.midelin.app.login.http

import com.cydanix.tracker.provider.DeviceInfoProvider
import okhttp3.Interceptor
import okhttp3.Response

/**
 * This interceptor adds X-Wikia-WikiaAppsID header to each network request.
 */
class DeviceIdInterceptor(private val deviceInfoProvider: DeviceInfoProvider) : Interceptor {

    private companion object {
        @Deprecated("")
        const val X_WIKIA_DEVICE_ID = "X-Wikia-WikiaAppsID"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()

        // addHeader appends rather than replaces, so a header of this name already on the request
        // would be sent twice.
        requestBuilder.addHeader(X_WIKIA_DEVICE_ID, deviceInfoProvider.deviceUuid)

        return chain.proceed(requestBuilder.build())
    }

}
