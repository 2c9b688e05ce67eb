/*
 * Shows a sign-out confirmation with sign-out and cancel buttons; only the sign-out button runs
 * the caller's listener, after dismissing the dialog.
 */
package settings

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.midelin.app.R
import dialog.DialogHelper

class SignOutDialog {
  fun showSignOutDialog(context: Context, confirmListener: () -> Unit) {
    val dialog = AlertDialog.Builder(context, R.style.AlertDialogStyle)
        .setTitle(R.string.sign_out)
        .setMessage(R.string.sign_out_confirmation)
        .setPositiveButton(R.string.sign_out) { di: DialogInterface, item: Int ->
          onSignOutConfirmed(
              confirmListener,
              di,
              item
          )
        }
        .setNegativeButton(android.R.string.cancel, ::dismissDialog)
        .show()
    // The already shown dialog is also handed to DialogHelper.
    DialogHelper.show(dialog)
  }

  private fun onSignOutConfirmed(
    confirmListener: () -> Unit,
    di: DialogInterface,
    item: Int
  ) {
    // Dismisses first, so the dialog is gone whatever the listener then does.
    di.dismiss()
    confirmListener()
  }

  private fun dismissDialog(di: DialogInterface, item: Int) {
    di.dismiss()
  }
}
