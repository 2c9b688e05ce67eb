/*
 * Builds a DevicePayload for a push token on the spot, with a fixed platform string and tag list,
 * plus app and locale values read from DeviceInfoProvider at call time.
 */
package com.midelin.app.push.model

import com.cydanix.tracker.provider.DeviceInfoProvider
import javax.inject.Inject

class DevicePayloadFactory @Inject constructor(
    private val deviceInfoProvider: DeviceInfoProvider
) {
    fun createDevicePayload(token: String): DevicePayload =
        DevicePayload(
            "android",
            token,
            listOf(
                "fandom"
            ),
            deviceInfoProvider.appId,
            deviceInfoProvider.appVersion,
            deviceInfoProvider.county,
            deviceInfoProvider.deviceLanguage,
            deviceInfoProvider.timeZone
        )
}
