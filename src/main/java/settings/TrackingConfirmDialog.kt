/*
 * Asks the user to confirm enabling tracking; the enable button dismisses the dialog and then runs
 * the listener, while cancel only dismisses.
 */
package settings

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.midelin.app.R

class TrackingConfirmDialog {
  fun showTrackingConfirmDialog(context: Context, confirmListener: () -> Unit) {
    // Unlike the sign-out dialog, this dialog is not passed to DialogHelper.
    AlertDialog.Builder(context, R.style.AlertDialogStyle)
        .setMessage(R.string.enable_tracking_confirm_message)
        .setPositiveButton(R.string.enable) { di: DialogInterface, item: Int ->
          onTrackingConfirmed(
              confirmListener,
              di,
              item
          )
        }
        .setNegativeButton(android.R.string.cancel, ::dismissDialog)
        .show()
  }

  /**
   * The listener runs after dismissal and only on an explicit enable tap.
   */
  private fun onTrackingConfirmed(confirmListener: () -> Unit, di: DialogInterface, item: Int) {
    di.dismiss()
    confirmListener()
  }

  private fun dismissDialog(di: DialogInterface, item: Int) {
    di.dismiss()
  }
}
