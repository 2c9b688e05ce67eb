/*
 * Keeps the ad attempt counter and the last reset timestamp in SharedPreferences, and both read as
 * 0 until first written.
 */
package admob

import android.content.SharedPreferences

class AdMobPreferences(private val sharedPreferences: SharedPreferences) {

    val lastLaunchTimestamp: Long
        get() = sharedPreferences.getLong(PREF_KEY_LAST_LAUNCH_TIMESTAMP, 0)

    val attemptCount: Long
        get() = sharedPreferences.getLong(PREF_KEY_ADS_DISPLAY_ATTEMPTS, 0)

    fun resetAttemptCount() {
        setAttemptCount()
    }

    fun setLastLaunchTimestamp(timestamp: Long) {
        sharedPreferences.edit().putLong(PREF_KEY_LAST_LAUNCH_TIMESTAMP, timestamp).apply()
    }

    /**
     * Called with no argument it stores 0, which is what resetAttemptCount relies on; apply()
     * commits the edit in the background.
     */
    fun setAttemptCount(count: Long = 0) {
        sharedPreferences.edit().putLong(PREF_KEY_ADS_DISPLAY_ATTEMPTS, count).apply()
    }

    private companion object {
        private const val PREF_KEY_ADS_DISPLAY_ATTEMPTS = "admob_ads_display_attempts_count"
        private const val PREF_KEY_LAST_LAUNCH_TIMESTAMP = "admob_last_launch_timestamp"
    }
}
