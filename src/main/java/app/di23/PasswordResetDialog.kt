/*
 * Shows an access-denied alert with two buttons. The reset button opens a web view activity at the
 * forgot-password URL built for the current language, then dismisses the dialog; the OK button
 * only dismisses it.
 */
package app.di23

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import appsupport.ForgotPasswordLinks
import app.theme2.LocaleProvider
import com.midelin.app.R
import com.midelin.app.webview.CuratedWebViewActivity

class PasswordResetDialog(private val langCodeProvider: LocaleProvider) {

    fun show(context: Context) {
        AlertDialog.Builder(context, R.style.AlertDialogStyle)
            .setMessage(R.string.access_denied_try_again)
            .setPositiveButton(R.string.reset_password) { dialog, _ ->
                openPasswordResetPage(context, this, dialog)
            }
            .setNegativeButton(android.R.string.ok) { dialog, _ ->
                dismissDialog(dialog)
            }.show()
    }

    private fun openPasswordResetPage(
        context: Context,
        passwordResetDialog: PasswordResetDialog,
        dialog: DialogInterface,
    ) {
        // The language is read when the button is tapped, not when the dialog is built.
        context.startActivity(
            CuratedWebViewActivity.createIntent(
                context,
                ForgotPasswordLinks.buildForgotPasswordUrl(passwordResetDialog.langCodeProvider.language)
            )
        )
        dialog.dismiss()
    }

    private fun dismissDialog(dialog: DialogInterface) {
        dialog.dismiss()
    }

}
