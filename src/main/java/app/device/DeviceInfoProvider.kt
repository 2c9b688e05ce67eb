package app.device

/**
 * Device details sent with tracking events and device registration.
 */
interface DeviceInfoProvider {
    val sdkVersion: Int
    fun getLanguage(): String
    val releaseVersion: String
    val deviceId: String
    val osName: String
    val timeZoneId: String
    val countryCode: String
}
