package com.midelin.app.settings.notifications

import android.content.SharedPreferences

import app.donotdisturb.DoNotDisturbRange
import com.midelin.app.shared.TimeProvider

import java.util.Calendar

class NotificationsPreferences(
    private val sharedPreferences: SharedPreferences,
    private val timeProvider: TimeProvider
) {
    fun isDoNotDisturbEnabled(): Boolean {
        return sharedPreferences.getBoolean(KEY_DO_NOT_DISTURB_ENABLED, false)
    }

    fun setDoNotDisturbEnabled(enabled: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_DO_NOT_DISTURB_ENABLED, enabled).apply()
    }

    fun getDoNotDisturbStartTime(): Int {
        return sharedPreferences.getInt(KEY_DO_NOT_DISTURB_START_TIME, DEF_START_TIME)
    }

    fun setDoNotDisturbStartTime(minutes: Int) {
        sharedPreferences.edit().putInt(KEY_DO_NOT_DISTURB_START_TIME, minutes).apply()
    }

    fun getDoNotDisturbEndTime(): Int {
        return sharedPreferences.getInt(KEY_DO_NOT_DISTURB_END_TIME, DEF_END_TIME)
    }

    fun setDoNotDisturbEndTime(minutes: Int) {
        sharedPreferences.edit().putInt(KEY_DO_NOT_DISTURB_END_TIME, minutes).apply()
    }

    fun isSilentModeOn(): Boolean {
        if (!isDoNotDisturbEnabled()) {
            return false
        }
        val currentMinutes = timeProvider.minuteOfDay()
        val startTime = getDoNotDisturbStartTime()
        val endTime = getDoNotDisturbEndTime()
        // Start below end is inclusive, e.g. 540..1020 is silent at 09:00 and 17:00. Wrapped
        // 1320..420 is silent only outside 420 until 1320, so at exactly 22:00 but not 07:00. Equal
        // times are never silent.
        return (startTime < endTime && currentMinutes in startTime..endTime)
                || (endTime < startTime && (currentMinutes !in endTime until startTime))
    }

    fun getRange(): DoNotDisturbRange {
        // Seconds and milliseconds of now carry over into start and end, because only hour and
        // minute are set.
        val now = Calendar.getInstance()

        val startMinutes = getDoNotDisturbStartTime()
        val endMinutes = getDoNotDisturbEndTime()

        val start = Calendar.getInstance()
        val end = Calendar.getInstance()
        // when the interval of silent mode is overlapping the beginning of the day
        if (startMinutes > endMinutes) {
            if (now.get(Calendar.HOUR_OF_DAY) * TimeProvider.MINUTES_IN_HOUR + now.get(Calendar.MINUTE) >= startMinutes) {
                // then end time is on the next day
                end.add(Calendar.DAY_OF_YEAR, 1)
            } else {
                // then start time has been from the previous day
                start.add(Calendar.DAY_OF_YEAR, -1)
            }
        }

        start.set(Calendar.HOUR_OF_DAY, startMinutes / TimeProvider.MINUTES_IN_HOUR)
        start.set(Calendar.MINUTE, startMinutes % TimeProvider.MINUTES_IN_HOUR)
        end.set(Calendar.HOUR_OF_DAY, endMinutes / TimeProvider.MINUTES_IN_HOUR)
        end.set(Calendar.MINUTE, endMinutes % TimeProvider.MINUTES_IN_HOUR)

        // when current time is before start time
        if (now.before(start)) {
            // then the silent interval started from the previous day
            start.add(Calendar.DAY_OF_YEAR, -1)
            // At 08:00 with 09:00–17:00, both bounds move to yesterday. At 03:00 with 22:00–07:00,
            // the range is yesterday 22:00 to today 07:00.
            end.add(Calendar.DAY_OF_YEAR, -1)
        }

        return DoNotDisturbRange(
            start.time,
            end.time
        )
    }

    private companion object {
        const val KEY_DO_NOT_DISTURB_ENABLED = "doNotDisturbEnabled"
        const val KEY_DO_NOT_DISTURB_START_TIME = "doNotDisturbStartTime"
        const val KEY_DO_NOT_DISTURB_END_TIME = "doNotDisturbEndTime"
        /**
         * The defaults cover 22:00 to 07:00, stored as 1320 and 420 minutes.
         */
        const val DEF_START_TIME = 22 * TimeProvider.MINUTES_IN_HOUR
        const val DEF_END_TIME = 7 * TimeProvider.MINUTES_IN_HOUR
    }
}
