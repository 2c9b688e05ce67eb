/*
 * Persists one DeviceInfo as JSON in SharedPreferences under a single key and reads it back,
 * returning null when nothing is stored or the stored text cannot be parsed.
 */
package com.midelin.app.push.storage

import android.content.SharedPreferences
import com.midelin.app.push.model.DeviceInfo
import com.midelin.core.qualifier.Removable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException
import javax.inject.Inject

class DeviceInfoStorage @Inject constructor(@Removable private val sharedPreferences: SharedPreferences, moshi: Moshi) {

    private companion object {
        const val DEVICE_INFO = "DeviceInfoStorage:DeviceInfo"
    }

    private val deviceInfoAdapter: JsonAdapter<DeviceInfo> = moshi.adapter(DeviceInfo::class.java)

    fun saveDeviceInfo(deviceInfo: DeviceInfo) {
        val json = deviceInfoAdapter.toJson(deviceInfo)
        // apply() writes in the background, and each save overwrites the previously stored info.
        sharedPreferences.edit().putString(DEVICE_INFO, json).apply()
    }

    fun getDeviceInfo(): DeviceInfo? {
        return if (sharedPreferences.contains(DEVICE_INFO)) {
            val deviceInfoJson = sharedPreferences.getString(DEVICE_INFO, null)
            // Parse failures, whether malformed JSON or the wrong shape, yield null instead of
            // throwing, so callers treat a corrupt entry like an absent one.
            try {
                deviceInfoAdapter.fromJson(deviceInfoJson)
            } catch (e: IOException) {
                null
            } catch (e: JsonDataException) {
                null
            }
        } else {
            null
        }
    }
}
