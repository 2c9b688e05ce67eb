/*
 * Successful device registration result carrying the returned DeviceInfo.
 */
package com.midelin.app.push.api

import com.midelin.app.push.model.DeviceInfo

data class DeviceInfoSuccess(val deviceInfo: DeviceInfo) : DeviceInfoResponse()
