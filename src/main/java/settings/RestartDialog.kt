/*
 * Shows a styled alert asking the user to restart; its OK button just dismisses it.
 */
package settings

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.midelin.app.R

class RestartDialog {
  fun show(context: Context) {
    AlertDialog.Builder(context, R.style.AlertDialogStyle)
        .setMessage(R.string.please_restart)
        .setPositiveButton(android.R.string.ok, ::dismissDialog)
        .show()
  }

  /**
   * Matches the dialog click-listener signature so it can be passed as a method reference.
   */
  private fun dismissDialog(di: DialogInterface, item: Int) {
    di.dismiss()
  }
}
