/*
 * Maps each night mode choice to its AppCompatDelegate mode constant and a label string resource.
 * For example, DARK maps to MODE_NIGHT_YES.
 */
package app.theme3

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import com.midelin.app.R

enum class NightMode(val nightMode: Int, @param:StringRes val labelResource: Int) {
    AUTOMATIC(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, R.string.automatic),
    LIGHT(AppCompatDelegate.MODE_NIGHT_NO, R.string.never),
    DARK(AppCompatDelegate.MODE_NIGHT_YES, R.string.always)
}
