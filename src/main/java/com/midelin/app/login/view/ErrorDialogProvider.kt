/*
 * Shows an untitled alert with the given message and a single OK button that just closes it.
 */
package com.midelin.app.login.view

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.midelin.app.R
import javax.inject.Inject

class ErrorDialogProvider @Inject constructor() {

    fun show(
        context: Context,
        msg: String
    ) {
        AlertDialog.Builder(context, R.style.AlertDialogStyle)
            .setMessage(msg)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
