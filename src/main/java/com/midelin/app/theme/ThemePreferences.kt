/*
 * Stores the time of the last theme-list refresh in shared preferences and reports a refresh as
 * due once more than 12 hours have passed since then.
 */
package com.midelin.app.theme

import android.content.SharedPreferences
import com.midelin.core.qualifier.Removable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ThemePreferences @Inject constructor(@Removable private val sharedPreferences: SharedPreferences) {

    fun shouldRefreshThemeList(): Boolean {
        // A missing key reads as 0, so the first check always reports a refresh as due.
        val lastUpdate = sharedPreferences.getLong(KEY_REFRESH_TIME, 0)
        return System.currentTimeMillis() - lastUpdate > MIN_REFRESH_TIME
    }

    fun updateTime() {
        sharedPreferences.edit().putLong(KEY_REFRESH_TIME, System.currentTimeMillis()).apply()
    }

    companion object {
        private const val KEY_REFRESH_TIME = "themeRefreshTime"
        private val MIN_REFRESH_TIME = TimeUnit.HOURS.toMillis(12)
    }
}
