/*
 * Shows a single-choice dialog of the themes this device can offer, with the stored theme
 * preselected. It hands the tapped theme to the callback and then dismisses; saving the theme is
 * left to the caller.
 */
package com.midelin.app.settings

import android.content.Context
import android.os.Build
import androidx.appcompat.app.AlertDialog
import com.midelin.app.R
import com.midelin.app.settings.domain.ApplicationThemePreferences
import com.midelin.app.shared.darkmode.ApplicationThemeType

class ApplicationThemeDialogProvider(private val themePreferences: ApplicationThemePreferences) {

    fun showDialog(context: Context, callback: (ApplicationThemeType) -> Unit) {
        val builder = AlertDialog.Builder(context, R.style.AlertDialogStyle)
        builder.setTitle(R.string.dark_mode)

        // The automatic theme is only offered above API 28
        val availableThemes = ApplicationThemeType.values()
            .filterNot { it == ApplicationThemeType.AUTOMATIC && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P }
        // Returns -1 when the stored theme was filtered out, which leaves no item checked.
        val selectedTheme = availableThemes.indexOf(themePreferences.applicationTheme)
        val labels = availableThemes
            .map { context.getString(it.labelResource) }
            .toTypedArray()
        builder.setSingleChoiceItems(labels, selectedTheme) { dialogInterface, index ->
            callback.invoke(availableThemes[index])
            dialogInterface.dismiss()
        }

        builder.create().show()
    }
}
