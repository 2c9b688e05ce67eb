package app.push

import com.midelin.app.push.model.DeviceInfo

/**
 * Produced when registerDevice's response is successful and carries the registered device.
 */
data class RegistrationSuccess(val deviceInfo: DeviceInfo) : RegistrationResult()
