/*
 * Stores the dev/prod provider choice as one boolean in SharedPreferences. isProviderDev reads the
 * stored value each time and returns false, which means production, when nothing has been saved.
 */
package com.midelin.app.api

import android.content.SharedPreferences

class DevOptionsPreferences(private val sharedPreferences: SharedPreferences) {

    val isProviderDev: Boolean
        get() = sharedPreferences.getBoolean(KEY_PROVIDER_IS_DEV, false)

    fun setProvider(isDev: Boolean) {
        // apply() writes to disk in the background but updates the in-memory value at once, so a
        // read of isProviderDev right after this sees the new choice.
        sharedPreferences.edit().putBoolean(KEY_PROVIDER_IS_DEV, isDev).apply()
    }

    private companion object {
        @Deprecated(message = "Use isProviderDev() and setProvider() instead!")
        const val KEY_PROVIDER_IS_DEV = "isDev"
    }
}
