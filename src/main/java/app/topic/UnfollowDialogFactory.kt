/*
 * Builds and shows a styled confirmation dialog for unfollowing, with a message the caller
 * supplies. The positive button runs the caller's callback and then dismisses the dialog, while
 * the negative button only dismisses it.
 */
package app.topic

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.midelin.app.R
import app.ui.applyStyle

class UnfollowDialogFactory {

  fun createUnfollowDialog(
      context: Context,
      msg: String,
      confirmListener: () -> Unit
  ): AlertDialog {
    // show() ends the chain, so the dialog is already visible before applyStyle runs and when it
    // is returned.
    val dialog = AlertDialog.Builder(context, R.style.AlertDialogStyle)
        .setTitle(R.string.unfollow_dialog_title)
        .setMessage(msg)
        .setPositiveButton(R.string.unfollow_yes_action) { dialog: DialogInterface, _: Int ->
          confirmUnfollow(confirmListener, dialog)
        }
        .setNegativeButton(R.string.cancel) { dialog: DialogInterface, _: Int ->
          dialog.dismiss()
        }
        .show()
    dialog.applyStyle()
    return dialog
  }

  private fun confirmUnfollow(
      confirmListener: () -> Unit,
      dialog: DialogInterface
  ) {
    // The callback runs before dismiss, so it executes while the dialog is still showing.
    confirmListener()
    dialog.dismiss()
  }

}
