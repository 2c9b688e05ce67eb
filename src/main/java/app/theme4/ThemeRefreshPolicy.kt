/*
 * Uses a stored timestamp to decide whether themes are due for a refresh; after markRefreshed,
 * isRefreshNeeded returns false for 12 hours.
 */
package app.theme4

import android.content.SharedPreferences
import java.util.concurrent.TimeUnit

class ThemeRefreshPolicy(private val sharedPreferences: SharedPreferences) {

    fun isRefreshNeeded(): Boolean {
        // A missing key reads as 0, so the first check returns true.
        val lastRefreshDate = sharedPreferences.getLong("themeRefreshTime", 0)
        val currentTime = System.currentTimeMillis()

        return currentTime - lastRefreshDate > REFRESH_INTERVAL_MILLIS
    }

    fun markRefreshed() {
        sharedPreferences.edit().putLong("themeRefreshTime", System.currentTimeMillis()).apply()
    }

    companion object {

        private val REFRESH_INTERVAL_MILLIS: Long = TimeUnit.HOURS.toMillis(12)

    }
}
