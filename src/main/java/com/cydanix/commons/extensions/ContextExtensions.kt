/*
 * Context helpers: isDestroyed is true only for an Activity that has been destroyed, and
 * isDarkMode checks the night bits of the current UI mode, returning false for a null Context.
 */
package com.cydanix.commons.extensions

import android.app.Activity
import android.content.Context
import android.content.res.Configuration

val Context.isDestroyed: Boolean
    get() = when (this) {
        is Activity -> this.isDestroyed
        else -> false
    }

fun Context?.isDarkMode(): Boolean {
    if (this == null) {
        return false
    }

    val currentNightMode = this.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return currentNightMode == Configuration.UI_MODE_NIGHT_YES
}
