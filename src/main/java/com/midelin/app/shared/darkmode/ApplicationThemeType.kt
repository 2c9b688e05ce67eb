/*
 * Pairs each theme choice with an AppCompatDelegate night mode and a label string; LIGHT shows the
 * never label and DARK the always label.
 */
package com.midelin.app.shared.darkmode

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import com.midelin.app.R

enum class ApplicationThemeType(val nightMode: Int, @StringRes val labelResource: Int) {
    AUTOMATIC(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, R.string.automatic),
    LIGHT(AppCompatDelegate.MODE_NIGHT_NO, R.string.never),
    DARK(AppCompatDelegate.MODE_NIGHT_YES, R.string.always)
}
