package app.push

import com.midelin.app.push.model.DeviceInfo

/** The registry stored the device and answered with its record. */
data class RegistrationSuccess(val deviceInfo: DeviceInfo) : RegistrationResult()
