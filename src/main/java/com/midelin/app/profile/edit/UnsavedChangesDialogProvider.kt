/*
 * Builds and shows a yes/no alert in the app's dialog style and returns it. Yes runs the discard
 * callback and then dismisses the alert, while no only dismisses it.
 */
package com.midelin.app.profile.edit

import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.midelin.app.R

import javax.inject.Inject

class UnsavedChangesDialogProvider @Inject constructor() {

    fun show(
        context: Context,
        msg: String,
        discardListener: () -> Unit
    ) = AlertDialog
        .Builder(context, R.style.AlertDialogStyle)
        .setMessage(msg)
        .setPositiveButton(android.R.string.yes) { dialog, _ ->
            discardListener.invoke()
            dialog.dismiss()
        }
        .setNegativeButton(android.R.string.no) { dialog, _ -> dialog.dismiss() }
        .show()
}
