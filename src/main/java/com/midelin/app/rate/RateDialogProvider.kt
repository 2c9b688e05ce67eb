/*
 * Shows a cancelable alert with three buttons, built from app resources, and maps each button to
 * one of the caller's callbacks.
 */
package com.midelin.app.rate

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.midelin.app.R
import javax.inject.Inject

class RateDialogProvider @Inject constructor() {

    @Suppress("ComplexMethod")
    fun showRateAppDialog(
        activity: Activity,
        positiveCallback: () -> Unit,
        negativeCallback: () -> Unit,
        neutralCallback: () -> Unit
    ) {
        AlertDialog.Builder(activity, R.style.AlertDialogStyle)
            .setMessage(R.string.rate_dialog_message)
            .setCancelable(true)
            .setPositiveButton(R.string.rate_dialog_positive_answer) { _, _ -> positiveCallback() }
            .setNegativeButton(R.string.rate_dialog_negative_answer) { _, _ -> negativeCallback() }
            .setNeutralButton(R.string.rate_dialog_neutral_answer) { _, _ -> neutralCallback() }
            .setOnCancelListener { neutralCallback() }
            .show()
    }
}
