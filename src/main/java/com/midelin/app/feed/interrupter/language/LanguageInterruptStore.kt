/*
 * Persists in SharedPreferences whether the language interrupt was shown. It reads false until
 * markAsDisplayed stores true under one fixed key.
 */
package com.midelin.app.feed.interrupter.language

import android.content.SharedPreferences

import com.midelin.core.qualifier.Removable

import javax.inject.Inject

class LanguageInterruptStore @Inject constructor(
    @Removable private val sharedPreferences: SharedPreferences
) {

    fun wasInterruptDisplayed(): Boolean = sharedPreferences.getBoolean(KEY_INTERRUPT_DISPLAYED, false)

    fun markAsDisplayed() {
        // apply updates the in-memory value at once and writes to disk asynchronously.
        sharedPreferences.edit().putBoolean(KEY_INTERRUPT_DISPLAYED, true).apply()
    }

    private companion object {
        const val KEY_INTERRUPT_DISPLAYED = "language-interrupt-was-displayed"
    }
}
