/*
 * Tells the user that Twitch sign-up is not supported. The positive button closes the dialog and
 * then runs the caller's action, while the negative button only closes it.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import com.midelin.app.R

class TwitchSignUpDialog {

    fun showTwitchNotSupported(context: Context, confirmListener: () -> Unit) {
        AlertDialog.Builder(context, R.style.AlertDialogStyle)
            .setMessage(R.string.social_sign_up_twitch_not_supported)
            .setPositiveButton(R.string.social_sign_up_visit_fandom) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                // Called after dismiss, so the caller's action runs once the dialog is closing.
                confirmListener.invoke()
            }
            .setNegativeButton(R.string.dismiss) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .show()
    }
}
