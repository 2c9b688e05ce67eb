/*
 * Wraps the deeplink API call in a Single that resolves to a DeeplinkApiResponse instead of an
 * error, so subscribers branch on Success, Fail or NoConnection.
 */
package com.midelin.app.deeplink.helper

import com.midelin.app.api.deeplink.DeeplinkApiResponse
import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.shared.ConnectionManager

import io.reactivex.Single

class DeeplinkLoader(
    private val userSessionManager: UserSessionManager,
    private val connectionManager: ConnectionManager
) {

    fun deeplink(url: String): Single<DeeplinkApiResponse> {
        return userSessionManager.mobileFandomService()
            .deeplink(url)
            .map { response ->
                val body = response.body()
                // A successful HTTP status with an empty body still counts as Fail.
                if (response.isSuccessful && body != null) {
                    DeeplinkApiResponse.Success(body)
                } else {
                    DeeplinkApiResponse.Fail(url)
                }
            }
            .onErrorReturn {
                // An error becomes NoConnection only if the device is offline when the error
                // arrives; otherwise it becomes Fail.
                if (!connectionManager.isConnected) {
                    DeeplinkApiResponse.NoConnection(url)
                } else {
                    DeeplinkApiResponse.Fail(url)
                }
            }
    }
}
