/*
 * Shows a modal confirmation before tracking is turned on. The caller's listener runs only on the
 * positive button, after the dialog is dismissed, while cancel only closes the dialog.
 */
package com.midelin.app.settings

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.midelin.app.R
import javax.inject.Inject

class TrackingConfirmationDialogProvider @Inject constructor() {

    fun show(context: Context, confirmListener: () -> Unit) {
        AlertDialog.Builder(context, R.style.AlertDialogStyle)
            .setMessage(R.string.enable_tracking_confirm_message)
            .setPositiveButton(R.string.enable) { dialog, _ ->
                dialog.dismiss()
                confirmListener.invoke()
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

}
