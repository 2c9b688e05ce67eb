/*
 * Shows a fixed alert saying Twitch sign-up is not supported. The positive button closes the alert
 * and then runs the caller's callback. The negative button only closes it.
 */
package com.midelin.app.login.view

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.midelin.app.R
import javax.inject.Inject

class TwichAuthErrorDialogProvider @Inject constructor() {

    fun show(
        context: Context,
        confirmListener: () -> Unit
    ) {
        AlertDialog.Builder(context, R.style.AlertDialogStyle)
            .setMessage(R.string.social_sign_up_twitch_not_supported)
            .setPositiveButton(R.string.social_sign_up_visit_fandom) { dialog, _ ->
                dialog.dismiss()
                confirmListener.invoke()
            }
            .setNegativeButton(R.string.dismiss) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
