/*
 * Builds and shows a yes/no confirmation. Yes runs discardListener and then dismisses; no only
 * dismisses. The returned AlertDialog is already showing, and ProfileEditFragment does not use it.
 */
package app.profile.edit

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.midelin.app.R

internal class UnsavedChangesDialog {
    fun buildUnsavedDialog(context: Context, msg: String, discardListener: () -> Unit): AlertDialog {
        return AlertDialog.Builder(context, R.style.AlertDialogStyle)
            .setMessage(msg)
            .setPositiveButton(android.R.string.yes) { dialog, _ ->
                discardListener()
                dialog.dismiss()
            }
            .setNegativeButton(android.R.string.no) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }
}
