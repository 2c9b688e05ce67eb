package com.midelin.app.topic

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.midelin.app.R
import app.ui.applyStyle
import javax.inject.Inject

class UnfollowConfirmationDialogProvider @Inject constructor() {

    /**
     * The confirm button runs confirmListener before dismissing, and cancel only dismisses.
     * The app's title font is applied to the dialog after it is shown.
     */
    fun show(context: Context, msg: String, confirmListener: () -> Unit): AlertDialog =
        AlertDialog.Builder(context, R.style.AlertDialogStyle).setTitle(R.string.unfollow_dialog_title)
            .setMessage(msg)
            .setPositiveButton(R.string.unfollow_yes_action) { dialog, _ ->
                confirmListener.invoke()
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show().apply { applyStyle() }
}
