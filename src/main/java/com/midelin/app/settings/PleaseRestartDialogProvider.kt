/*
 * Shows a message-only dialog asking the user to restart. Its single OK button just dismisses it;
 * nothing is restarted here.
 */
package com.midelin.app.settings

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.midelin.app.R
import javax.inject.Inject

class PleaseRestartDialogProvider @Inject constructor() {

    fun show(context: Context) {
        AlertDialog.Builder(context, R.style.AlertDialogStyle)
            .setMessage(R.string.please_restart)
            .setPositiveButton(android.R.string.ok) { dialogInterface, _ -> dialogInterface.dismiss() }
            .show()
    }
}
