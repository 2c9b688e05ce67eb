package app.preferences

import android.content.SharedPreferences

/**
 * Reads and writes single values of one SharedPreferences file. Setters take the value first,
 * then the key.
 */
class PreferencesFacade(private val preferences: SharedPreferences) {

    fun get(key: String): String? = preferences.getString(key, null)

    fun put(value: String, key: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    fun contains(key: String): Boolean = preferences.contains(key)

    fun getInt(key: String): Int = preferences.getInt(key, 0)

    fun setInt(value: Int, key: String) {
        preferences.edit().putInt(key, value).apply()
    }

    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    fun setBoolean(value: Boolean, key: String) {
        preferences.edit().putBoolean(key, value).apply()
    }
}
