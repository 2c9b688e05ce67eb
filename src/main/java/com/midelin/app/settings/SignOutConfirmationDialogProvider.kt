/*
 * Shows a sign-out confirmation dialog with confirm and cancel buttons, where only confirm calls
 * the listener. The styled title is added by addRubikTitle to the dialog that show() returns.
 */
package com.midelin.app.settings

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.midelin.app.R
import com.midelin.app.extensions.addRubikTitle
import javax.inject.Inject

class SignOutConfirmationDialogProvider @Inject constructor() {

    fun show(context: Context, confirmListener: () -> Unit) {
        AlertDialog.Builder(context, R.style.AlertDialogStyle)
            .setTitle(R.string.sign_out)
            .setMessage(R.string.sign_out_confirmation)
            .setPositiveButton(R.string.sign_out) { dialog, _ ->
                dialog.dismiss()
                // The dialog is dismissed before the listener runs.
                confirmListener()
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
            .also {
                it.addRubikTitle()
            }
    }
}
