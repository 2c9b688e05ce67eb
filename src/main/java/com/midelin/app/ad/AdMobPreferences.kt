/*
 * Keeps the ad display attempt counter and the last display timestamp in shared preferences. Both
 * read 0 when unset. Writes use apply(), so they reach disk later, but later reads in the same
 * process already see the new values.
 */
package com.midelin.app.ad

import android.content.SharedPreferences

import com.midelin.core.qualifier.Removable

import javax.inject.Inject

class AdMobPreferences  @Inject constructor(
    @Removable
    private val sharedPreferences: SharedPreferences
){

    private companion object {
        const val ADS_DISPLAY_ATTEMPTS_COUNT = "admob_ads_display_attempts_count"
        /**
         * Despite the key name, this key holds the last ad display time used by getAdLastDisplay
         * and setAdLastDisplay.
         */
        const val LAST_LAUNCH_TIMESTAMP = "admob_last_launch_timestamp"
        const val DEFAULT = 0L
    }

    fun getDisplayAttemptCount() = sharedPreferences.getLong(ADS_DISPLAY_ATTEMPTS_COUNT, DEFAULT)

    fun getAdLastDisplay() = sharedPreferences.getLong(LAST_LAUNCH_TIMESTAMP, DEFAULT)

    fun clearDisplayAttemptCount() {
        // Clearing writes 0 instead of removing the key, so it reads the same as never set.
        setDisplayAttemptCount()
    }

    fun setDisplayAttemptCount(value: Long = DEFAULT) {
        sharedPreferences.edit().putLong(ADS_DISPLAY_ATTEMPTS_COUNT, value).apply()
    }

    fun setAdLastDisplay(value: Long = DEFAULT) {
        sharedPreferences.edit().putLong(LAST_LAUNCH_TIMESTAMP, value).apply()
    }
}
