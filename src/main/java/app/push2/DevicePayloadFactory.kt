/*
 * Builds one DevicePayload per call from a token, with the fixed platform "android", a fixed
 * one-item "fandom" list, and app and device details. Unlike DeviceInfoFactory, it carries no user
 * id.
 */
package app.push2

import app.device.DeviceInfoProvider
import app.device.PlatformInfo
import com.midelin.app.push.model.DevicePayload

class DevicePayloadFactory(
    private val deviceInfoProvider: DeviceInfoProvider,
    private val appInfoProvider: PlatformInfo
) {
    fun createPayload(token: String): DevicePayload {
        return DevicePayload(
            "android",
            token,
            listOf("fandom"),
            appInfoProvider.userAgent,
            appInfoProvider.sessionId,
            deviceInfoProvider.countryCode,
            deviceInfoProvider.getLanguage(),
            deviceInfoProvider.timeZoneId
        )
    }
}
