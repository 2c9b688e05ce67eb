/*
 * Shows a plain message in an alert using the app's dialog style, with no title and a single OK
 * button that only dismisses it.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import com.midelin.app.R

class SimpleMessageDialog {

    fun showMessage(context: Context, msg: String) {
        AlertDialog.Builder(context, R.style.AlertDialogStyle)
            .setMessage(msg)
            .setPositiveButton(android.R.string.ok) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .show()
    }
}
