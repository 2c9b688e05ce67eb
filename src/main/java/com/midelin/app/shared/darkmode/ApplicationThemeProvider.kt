/*
 * Tells whether dark mode applies by reading the is_dark_mode boolean resource from the given
 * context.
 */
package com.midelin.app.shared.darkmode

import android.content.Context
import com.midelin.app.R

class ApplicationThemeProvider(private val activityContext: Context) {

    fun useDarkMode(): Boolean {
        return activityContext.resources.getBoolean(R.bool.is_dark_mode)
    }
}
