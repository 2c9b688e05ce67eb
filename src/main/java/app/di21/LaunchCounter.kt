/*
 * Tracks app launches and first-boot state in SharedPreferences. The launch count and first-boot
 * flag are read once at construction and then kept in memory. The stored first-boot time is read
 * fresh on every access.
 */
package app.di21

import android.content.SharedPreferences

import app.device.DateUtils2

class LaunchCounter(
        private val prefs: SharedPreferences,
        private val timeProvider: DateUtils2
) {

    /**
     * Per-instance guard, so repeated calls to incrementLaunchCount on one instance count only one
     * launch.
     */
    private var counted: Boolean = false

    var launchCount: Int = prefs.getInt(LAUNCH_COUNTER_KEY, 0)
        private set

    var isFirstBoot: Boolean = prefs.getBoolean(FIRST_BOOT_FLAG_KEY, true)
        private set

    /**
     * Stays 0 until markFirstBootDone has written a time.
     */
    val firstBootTime: Long
        get() = prefs.getLong(FIRST_BOOT_TIME_KEY, 0L)

    fun incrementLaunchCount() {
        if (counted) return

        counted = true

        // The in-memory count changes at once, while apply writes it to storage asynchronously.
        launchCount += 1
        prefs.edit()
                .putInt(LAUNCH_COUNTER_KEY, launchCount)
                .apply()
    }

    /**
     * Each call overwrites the stored first-boot time with the provider's current millis.
     */
    fun markFirstBootDone() {
        isFirstBoot = false

        prefs.edit()
                .putBoolean(FIRST_BOOT_FLAG_KEY, isFirstBoot)
                .putLong(FIRST_BOOT_TIME_KEY, timeProvider.getNowMillis())
                .apply()
    }

    private companion object {
        private const val LAUNCH_COUNTER_KEY = "LaunchCounter:launchCounter"
        private const val FIRST_BOOT_FLAG_KEY = "LaunchCounter:firstBootFlag"
        private const val FIRST_BOOT_TIME_KEY = "LaunchCounter:firstBootTime"
    }
}
