/*
 * Keeps the last selected profile tab index in shared preferences under one fixed key, shared by
 * every profile. An unset value reads as 0, the first tab. The write uses apply(), so it persists
 * asynchronously.
 */
package com.midelin.app.profile

import android.content.SharedPreferences
import com.midelin.core.qualifier.Removable
import javax.inject.Inject

class ProfileTabStorage @Inject constructor(
    @Removable private val sharedPreferences: SharedPreferences
) {

    fun getSavedPosition(): Int {
        return sharedPreferences.getInt(KEY_TAB_POSITION, 0)
    }

    fun savePosition(position: Int) {
        sharedPreferences.edit().putInt(KEY_TAB_POSITION, position).apply()
    }

    private companion object {
        private const val KEY_TAB_POSITION = "ProfileTabStorage:position"
    }
}
