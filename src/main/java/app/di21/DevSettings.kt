/*
 * Stores a developer-mode flag in SharedPreferences, reading it on every access (false when unset)
 * and writing it asynchronously with apply.
 */
package app.di21

import android.content.SharedPreferences

class DevSettings(private val prefs: SharedPreferences) {

    var isDev: Boolean
        get() = prefs.getBoolean(DEV_MODE_KEY, false)
        set(enabled) = prefs.edit().putBoolean(DEV_MODE_KEY, enabled).apply()

    private companion object {
        private const val DEV_MODE_KEY = "isDev"
    }
}
