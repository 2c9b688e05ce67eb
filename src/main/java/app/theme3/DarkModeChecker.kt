/*
 * Reads the dark mode flag from resources resolved through the given context.
 */
package app.theme3

import android.content.Context
import com.midelin.app.R

class DarkModeChecker(private val activityContext: Context) {
    fun isDarkMode(): Boolean = activityContext.resources.getBoolean(R.bool.is_dark_mode)
}
