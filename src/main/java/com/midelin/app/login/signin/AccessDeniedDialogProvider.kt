/*
 * Shows an access-denied dialog with two buttons. The reset-password button opens the
 * forgot-password page for the user's language in an in-app web view, and the OK button only
 * closes the dialog.
 */
package com.midelin.app.login.signin

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.midelin.app.R
import com.midelin.app.settings.domain.UserLangCodeProvider
import com.midelin.app.shared.FandomUrl
import com.midelin.app.webview.CuratedWebViewActivity
import javax.inject.Inject

class AccessDeniedDialogProvider @Inject constructor(
    private val langCodeProvider: UserLangCodeProvider
) {

    fun show(context: Context) {
        AlertDialog.Builder(context, R.style.AlertDialogStyle)
            .setMessage(R.string.access_denied_try_again)
            .setNegativeButton(R.string.reset_password) { dialogInterface, _ ->
                context.startActivity(CuratedWebViewActivity.getIntent(
                    context,
                    FandomUrl.forgotPasswordUrl(langCodeProvider.languageCode)))
                // The dialog is dismissed right after the web view is started, so it does not stay
                // on screen behind it.
                dialogInterface.dismiss()
            }
            .setPositiveButton(android.R.string.ok) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }.show()
    }

}
