/*
 * Stores the chosen app theme as an enum name in SharedPreferences under one key. Reads fall back
 * to AUTOMATIC above Android P and LIGHT otherwise, and a stored AUTOMATIC on P or older is
 * rewritten as LIGHT.
 */
package com.midelin.app.settings.domain

import android.content.SharedPreferences
import android.os.Build

import com.midelin.app.shared.darkmode.ApplicationThemeType

class ApplicationThemePreferences(private val sharedPreferences: SharedPreferences) {

    var applicationTheme: ApplicationThemeType
        get() {
            val key = sharedPreferences.getString(KEY_APPLICATION_THEME, defaultTheme().name) ?: defaultTheme().name
            // valueOf throws IllegalArgumentException if the stored name matches no constant.
            val type = ApplicationThemeType.valueOf(key)
            if (type == ApplicationThemeType.AUTOMATIC && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                applicationTheme = ApplicationThemeType.LIGHT
                return ApplicationThemeType.LIGHT
            }
            return type
        }
        set(value) {
            sharedPreferences.edit().putString(KEY_APPLICATION_THEME, value.name).apply()
        }


    private fun defaultTheme(): ApplicationThemeType {
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            ApplicationThemeType.AUTOMATIC
        } else {
            ApplicationThemeType.LIGHT
        }
    }

    companion object {
        private const val KEY_APPLICATION_THEME = "nightMode"
    }
}
