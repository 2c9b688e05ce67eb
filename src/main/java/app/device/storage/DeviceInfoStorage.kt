/*
 * Stores one DeviceInfo in SharedPreferences as JSON under a fixed key, using a Moshi adapter
 * built once; saveDeviceInfo writes it and loadDeviceInfo reads it back.
 */
package app.device.storage

import android.content.SharedPreferences
import com.midelin.app.push.model.DeviceInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException

class DeviceInfoStorage(
    private val sharedPreferences: SharedPreferences,
    moshi: Moshi,
) {
    companion object {
        private const val DEVICE_INFO_KEY = "DeviceInfoStorage:DeviceInfo"
    }

    private val deviceInfoAdapter: JsonAdapter<DeviceInfo> = moshi.adapter(DeviceInfo::class.java)

    fun loadDeviceInfo(): DeviceInfo? {
        // A missing key, or stored text that Moshi rejects with an IO or data error, gives null
        // rather than throwing.
        return if (sharedPreferences.contains(DEVICE_INFO_KEY)) {
            val deviceInfoString = sharedPreferences.getString(DEVICE_INFO_KEY, null)
            try {
                deviceInfoAdapter.fromJson(deviceInfoString)
            } catch (e: IOException) {
                null
            } catch (e: JsonDataException) {
                null
            }
        } else {
            null
        }
    }

    fun saveDeviceInfo(deviceInfo: DeviceInfo) {
        val deviceInfoString = deviceInfoAdapter.toJson(deviceInfo)
        // apply updates the in-memory preferences at once and writes to disk in the background.
        sharedPreferences.edit().putString(DEVICE_INFO_KEY, deviceInfoString).apply()
    }
}
