/*
 * Wraps the registry calls from the current user session's mobileAppRegistryService and reduces
 * each HTTP response to a sealed success or error value. Callers get a Single that yields a result
 * object even when the request throws, because failures are turned into the error value rather
 * than passed on.
 */
package com.midelin.app.push.api

import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.push.model.DevicePayload
import com.midelin.app.push.model.Token

import io.reactivex.Single

import javax.inject.Inject

class MobileAppRegistryRequestProvider @Inject constructor(
    private val userSessionManager: UserSessionManager
) {

    fun registerOrUpdateDeviceInfo(devicePayload: DevicePayload): Single<DeviceInfoResponse> =
        userSessionManager.mobileAppRegistryService()
            .registerOrUpdateApp(devicePayload)
            .map {
                when {
                    // Success needs a 2xx status and a body; a 2xx reply with no body still gives
                    // DeviceInfoError.
                    it.isSuccessful && it.body() != null -> {
                        DeviceInfoSuccess(it.body()!!)
                    }
                    else -> DeviceInfoError
                }
            }
            .onErrorReturn { DeviceInfoError }

    /**
     * The current token identifies the registration and the new one is sent wrapped in Token.
     */
    fun updateToken(currentToken: String, newToken: String): Single<TokenUpdateResponse> {
        val token = Token(newToken)
        return userSessionManager
            .mobileAppRegistryService()
            .updateToken(currentToken, token)
            .map {
                when {
                    // Any non-2xx status becomes TokenUpdateError.
                    it.isSuccessful -> TokenUpdateSuccess
                    else -> TokenUpdateError
                }
            }
            .onErrorReturn { TokenUpdateError }
    }

    fun registerLaunch(token: String): Single<RegisterLaunchResponse> {
        return userSessionManager
            .mobileAppRegistryService()
            .registerLaunch(token)
            .map {
                when {
                    it.isSuccessful -> RegisterLaunchSuccess
                    else -> RegisterLaunchError
                }
            }
            .onErrorReturn { RegisterLaunchError }
    }
}
