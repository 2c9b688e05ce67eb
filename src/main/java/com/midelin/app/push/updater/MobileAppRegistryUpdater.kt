/*
 * Keeps the server-side mobile app registry in step with this device's push token and device info.
 * Tokens come from TokenProvider, and the last registered DeviceInfo is cached in
 * DeviceInfoStorage and compared with a freshly built one to decide whether to register again. A
 * token change is sent as an update from the stored token to the new one, after which the stored
 * info is rebuilt. All work is subscribed internally and not returned, except registerLaunch,
 * which hands back a Single.
 */
package com.midelin.app.push.updater

import com.midelin.app.push.api.DeviceInfoSuccess
import com.midelin.app.push.api.MobileAppRegistryRequestProvider
import com.midelin.app.push.api.TokenUpdateSuccess
import com.midelin.app.push.model.DeviceInfoFactory
import com.midelin.app.push.model.DevicePayloadFactory
import com.midelin.app.push.storage.DeviceInfoStorage
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MobileAppRegistryUpdater @Inject constructor(private val deviceInfoStorage: DeviceInfoStorage,
                                                   private val deviceInfoFactory: DeviceInfoFactory,
                                                   private val devicePayloadFactory: DevicePayloadFactory,
                                                   private val mobileAppRegistryRequestProvider: MobileAppRegistryRequestProvider,
                                                   private val tokenProvider: TokenProvider,
                                                   private val schedulerProvider: SchedulerProvider) {

    fun refreshDeviceInfoIfNecessary() {
        tokenProvider.getToken()
                .subscribeOn(schedulerProvider.io())
                .subscribe { token ->
                    if(token.length == 0) return@subscribe
                    // Reached only with a non-empty token; with no stored info, a registration is
                    // always sent.
                    val deviceInfo = deviceInfoStorage.getDeviceInfo()
                    if (deviceInfo == null) {
                        refreshDeviceInfo(token)
                    } else {
                        // Only the first built info is compared; if it equals the stored one, no
                        // request is sent.
                        deviceInfoFactory.createDeviceInfo(token)
                                .take(1)
                                .subscribeOn(schedulerProvider.io())
                                .filter { currentDeviceInfo -> currentDeviceInfo != deviceInfo }
                                .subscribe { refreshDeviceInfo(token) }
                    }
                }
    }

    fun updateToken(newToken: String) {
        val deviceInfo = deviceInfoStorage.getDeviceInfo()
        if (deviceInfo != null) {
            val currentToken = deviceInfo.token
            // With no stored token there is nothing to update from, and an equal token needs no
            // call.
            if (currentToken != null && currentToken != newToken) {
                refreshToken(currentToken, newToken)
            }
        }
    }

    fun registerLaunch(): Single<Unit> {
        return tokenProvider.getToken().flatMap { token ->
            if(token.length == 0) {
                // With an empty token the returned Single never emits or completes, so subscribers
                // wait indefinitely.
                return@flatMap Single.never<Unit>()
            } else {
                return@flatMap mobileAppRegistryRequestProvider.registerLaunch(token)
                        .subscribeOn(schedulerProvider.io())
                        .map { _ -> }
            }
        }
    }

    private fun refreshDeviceInfo(token: String) {
        devicePayloadFactory.createDevicePayload(token)
                .let(mobileAppRegistryRequestProvider::registerOrUpdateDeviceInfo)
                .subscribeOn(schedulerProvider.io())
                .subscribe { response, _ ->
                    if (response is DeviceInfoSuccess) {
                        // Only a DeviceInfoSuccess response is cached; other responses and errors
                        // leave storage unchanged, so the next check registers again.
                        deviceInfoStorage.saveDeviceInfo(response.deviceInfo)
                    }
                }
    }

    private fun refreshToken(currentToken: String, newToken: String) {
        // Stored info is rebuilt for the new token only after the server confirms the update with
        // TokenUpdateSuccess.
        mobileAppRegistryRequestProvider.updateToken(currentToken, newToken)
                .subscribeOn(schedulerProvider.io())
                .filter { response -> response is TokenUpdateSuccess }
                .flatMapObservable { _ -> deviceInfoFactory.createDeviceInfo(newToken) }
                .subscribe { deviceInfo -> deviceInfoStorage.saveDeviceInfo(deviceInfo) }
    }
}
