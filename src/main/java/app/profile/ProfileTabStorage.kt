/*
 * Persists the selected profile tab index in SharedPreferences under one key.
 */
package app.profile

import android.content.SharedPreferences

class ProfileTabStorage(private val sharedPreferences: SharedPreferences) {
    /**
     * Returns 0, the first tab, when no position was ever stored.
     */
    fun getPosition(): Int = sharedPreferences.getInt(KEY_POSITION, 0)

    fun setPosition(position: Int) {
        // apply() commits asynchronously, so a read right after still sees the new value in
        // memory.
        sharedPreferences.edit()
                .putInt(KEY_POSITION, position)
                .apply()
    }

    private companion object {
        private const val KEY_POSITION = "ProfileTabStorage:position"
    }
}
