/*
 * Turns a push token into a stream of DeviceInfo that is rebuilt from the login state stream each
 * time that stream emits. The user id comes from the login state, and the app and locale fields
 * come from DeviceInfoProvider.
 */
package com.midelin.app.push.model

import com.midelin.app.login.UserAuthData
import com.midelin.app.login.manager.LoginStateManager
import com.cydanix.tracker.provider.DeviceInfoProvider
import io.reactivex.Observable
import javax.inject.Inject

class DeviceInfoFactory @Inject constructor(
    private val deviceInfoProvider: DeviceInfoProvider,
    private val loginStateManager: LoginStateManager
) {

    fun createDeviceInfo(token: String): Observable<DeviceInfo> =
        loginStateManager
            .userStateObserver()
            .map {
                // Any state that is not UserAuthData gives a null user id.
                val userId = (it as? UserAuthData)?.userId
                // The provider values are read inside the map, so each emission picks up their
                // current values.
                DeviceInfo(
                    token,
                    userId,
                    deviceInfoProvider.appId,
                    deviceInfoProvider.appVersion,
                    deviceInfoProvider.county,
                    deviceInfoProvider.deviceLanguage,
                    deviceInfoProvider.timeZone,
                    listOf("fandom")
                )
            }
}
