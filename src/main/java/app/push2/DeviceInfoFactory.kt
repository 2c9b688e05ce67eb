/*
 * Builds push registration DeviceInfo from a token plus app and device details. It emits a fresh
 * DeviceInfo for every user data emission, so the user id tracks the session.
 */
package app.push2

import app.device.DeviceInfoProvider
import app.device.PlatformInfo
import com.midelin.app.push.model.DeviceInfo
import app.session.UserSessionRepository
import com.midelin.authorization.data.UserAuthData
import com.midelin.authorization.data.UserData
import io.reactivex.Observable

class DeviceInfoFactory(
    private val deviceInfoProvider: DeviceInfoProvider,
    private val appInfoProvider: PlatformInfo,
    private val loginStateManager: UserSessionRepository
) {
    fun createDeviceInfo(token: String): Observable<DeviceInfo> {
        // Each value from the user data subject maps to a new DeviceInfo that reuses the same
        // token.
        return loginStateManager.getUserDataSubject()
            .map { userData: UserData ->
                val id = if (userData is UserAuthData) userData.userId else null
                DeviceInfo(
                    token,
                    id,
                    appInfoProvider.userAgent,
                    appInfoProvider.sessionId,
                    deviceInfoProvider.countryCode,
                    deviceInfoProvider.getLanguage(),
                    deviceInfoProvider.timeZoneId,
                    listOf("fandom")
                )
            }
    }
}
