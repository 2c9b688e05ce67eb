/*
 * Supplies device facts such as SDK level, OS release, language, country and time zone to the
 * DeviceInfoProvider contract, mostly read live from Build, Locale and TimeZone on each access.
 * The one piece of state is a per-install UUID, which is created once, kept in the default shared
 * preferences, and then handed out only while the user is opted in.
 */
package app.device

import android.content.Context
import android.os.Build
import android.preference.PreferenceManager
import optin.OptInPreferences
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class DefaultDeviceInfoProvider(context: Context, private val trackingDataPreferences: OptInPreferences) :
    DeviceInfoProvider {

    private val deviceUuid: String

    init {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // A stored UUID is read back so the id stays the same across launches; a fresh random one
        // is used only if the stored read returns null.
        if (sharedPreferences.contains("DefaultDeviceInfoProvider:deviceUUID")) {
            deviceUuid = sharedPreferences.getString("DefaultDeviceInfoProvider:deviceUUID", "") ?: UUID.randomUUID().toString()
        } else {
            deviceUuid = UUID.randomUUID().toString()
            sharedPreferences.edit().putString("DefaultDeviceInfoProvider:deviceUUID", deviceUuid).apply()
        }
    }

    override val sdkVersion: Int
        get() = Build.VERSION.SDK_INT

    override fun getLanguage(): String {
        return Locale.getDefault().language
    }

    override val releaseVersion: String
        get() = Build.VERSION.RELEASE

    /**
     * Opt-in is checked on every read, so a change in consent applies at once without rebuilding
     * this provider.
     */
    override val deviceId: String
        get() = if (trackingDataPreferences.isOptedIn()) {
            deviceUuid
        } else {
            "opted-out"
        }

    override val osName: String
        get() = "Android"

    override val timeZoneId: String
        get() = TimeZone.getDefault().id

    override val countryCode: String
        get() = Locale.getDefault().country

    companion object
}
