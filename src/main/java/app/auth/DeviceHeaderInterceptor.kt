/*
 * Adds the device ID header to each outgoing request and otherwise forwards it down the OkHttp
 * chain unchanged.
 */
package app.auth

import app.device.DeviceInfoProvider
import okhttp3.Interceptor
import okhttp3.Response

class DeviceHeaderInterceptor(private val deviceInfoProvider: DeviceInfoProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The ID is read from the provider on every request, and addHeader appends, so any
        // existing header of the same name stays.
        val request = chain.request().newBuilder().addHeader(WIKIA_APPS_ID_HEADER, deviceInfoProvider.deviceId).build()
        return chain.proceed(request)
    }

    private companion object {
        private const val WIKIA_APPS_ID_HEADER = "X-Wikia-WikiaAppsID"
    }
}
