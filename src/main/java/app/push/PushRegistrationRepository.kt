/*
 * Wraps the mobile app registry service calls for push setup. Each call maps the HTTP response to
 * a result object. onErrorReturn turns errors into the matching failure object, so none of the
 * returned Singles emits an error.
 */
package app.push

import app.di20.ServiceProvider
import com.midelin.app.push.model.DevicePayload
import com.midelin.app.push.model.Token
import io.reactivex.Single

class PushRegistrationRepository(private val userSessionManager: ServiceProvider) {

    /**
     * Success depends only on response.isSuccessful, and the body is ignored.
     */
    fun registerToken(token: String): Single<RegisterResult> {
        return userSessionManager.mobileAppRegistryService.registerLaunch(token)
                .map { response ->
                    return@map when (response.isSuccessful) {
                        true -> RegisterSuccess
                        false -> RegisterLaunchError
                    }
                }.onErrorReturn { RegisterLaunchError }
    }

    fun registerDevice(devicePayload: DevicePayload): Single<RegistrationResult> {
        return userSessionManager.mobileAppRegistryService.registerOrUpdateApp(devicePayload)
            .map { response ->
                val body = response.body()
                return@map when {
                    // A successful response with a null body still counts as DeviceInfoError, so
                    // RegistrationSuccess always holds a non-null body.
                    response.isSuccessful && body != null -> RegistrationSuccess(body)
                    else -> DeviceInfoError
                }
            }.onErrorReturn { DeviceInfoError }
    }

    fun updateToken(currentToken: String, newToken: String): Single<TokenUpdateResult> {
        // The current token identifies the record, and the new token is sent wrapped in a Token
        // body.
        return userSessionManager.mobileAppRegistryService.updateToken(currentToken, Token(newToken))
            .map { response ->
                return@map when {
                    response.isSuccessful -> TokenUpdateSuccess
                    else -> TokenUpdateError
                }
            }.onErrorReturn { TokenUpdateError }
    }
}
