/*
 * Persists the chosen night mode in SharedPreferences under nightMode as the enum name. A missing
 * value falls back to AUTOMATIC on releases after Android P and to LIGHT otherwise. A stored
 * AUTOMATIC on P or older is rewritten to LIGHT and returned as LIGHT.
 */
package app.theme2

import android.content.SharedPreferences
import android.os.Build
import app.theme3.NightMode
import app.theme3.NightMode.AUTOMATIC
import app.theme3.NightMode.LIGHT

class ThemeStorage(private val sharedPreferences: SharedPreferences) {

    private val defaultTheme: NightMode
        get() = Build.VERSION.SDK_INT.let {
            if (it > Build.VERSION_CODES.P) AUTOMATIC else LIGHT
        }

    val theme: NightMode
        get() {
            val defaultName = defaultTheme.name
            val nightModeName = sharedPreferences.getString("nightMode", defaultName) ?: defaultName
            // valueOf throws if the stored name matches no NightMode constant.
            val applicationTheme = NightMode.valueOf(nightModeName)
            if (applicationTheme == AUTOMATIC && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                setTheme(LIGHT)
                return LIGHT
            }
            return applicationTheme
        }

    fun setTheme(applicationTheme: NightMode) {
        sharedPreferences.edit()
            .putString("nightMode", applicationTheme.name)
            .apply()
    }

    companion object
}
