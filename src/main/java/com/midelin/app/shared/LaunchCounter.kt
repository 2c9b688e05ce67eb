/*
 * Keeps a stored launch count, a first-boot flag and the first-boot time in shared preferences.
 * The count and the flag are read once at construction and then served from memory, and the
 * singleton scope keeps one shared copy. increment counts at most once per instance, and
 * markAsBooted clears the flag and stores the current time.
 */
package com.midelin.app.shared

import android.content.SharedPreferences
import com.midelin.core.qualifier.NonRemovable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LaunchCounter @Inject constructor(
    @NonRemovable private val sharedPreferences: SharedPreferences,
    private val timeProvider: TimeProvider
) {

    private var value: Int = sharedPreferences.getInt(KEY_LAUNCH_COUNTER, 0)
    private var firstBoot: Boolean = sharedPreferences.getBoolean(KEY_FIRST_BOOT, true)
    private var incrementedInThisSession: Boolean = false

    fun increment() {
        if (incrementedInThisSession) {
            return
        }

        incrementedInThisSession = true
        value += 1
        // apply writes in the background, while the in-memory value is already updated.
        sharedPreferences.edit().putInt(KEY_LAUNCH_COUNTER, value).apply()
    }

    fun getCount() = value

    fun isFirstBoot() = firstBoot

    fun firstBootTime(): Long {
        // Returns 0 until markAsBooted has run.
        return sharedPreferences.getLong(KEY_FIRST_BOOT_TIME, 0)
    }

    fun markAsBooted() {
        firstBoot = false

        sharedPreferences.edit()
            .putBoolean(KEY_FIRST_BOOT, firstBoot)
            .putLong(KEY_FIRST_BOOT_TIME, timeProvider.now())
            .apply()
    }

    private companion object {
        const val KEY_FIRST_BOOT = "LaunchCounter:firstBootFlag"
        const val KEY_LAUNCH_COUNTER = "LaunchCounter:launchCounter"
        const val KEY_FIRST_BOOT_TIME = "LaunchCounter:firstBootTime"
    }
}
