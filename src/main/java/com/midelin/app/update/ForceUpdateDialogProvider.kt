/*
 * Shows a non-cancellable force-update dialog whose only button opens the app's Google Play
 * listing and finishes the activity, logging impression and accept events through the tracker.
 */
package com.midelin.app.update

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.midelin.app.R
import com.midelin.app.shared.GooglePlayIntentProvider
import com.midelin.app.tracking.Tracker
import javax.inject.Inject

class ForceUpdateDialogProvider @Inject constructor(
    private val tracker: Tracker,
    private val googlePlayIntentProvider: GooglePlayIntentProvider
) {

    fun show(activity: Activity) {
        tracker.forceUpdate().dialogImpression()
        AlertDialog.Builder(activity, R.style.AlertDialogStyle)
            .setTitle(activity.getString(R.string.force_update_alert_title))
            .setMessage(activity.getString(R.string.force_update_alert_message))
            .setCancelable(false)
            .setPositiveButton(R.string.force_update_alert_button) { di, _ ->
                tracker.forceUpdate().dialogAccept()
                // Since the dialog cannot be cancelled, this button is its only exit: the store
                // opens and the activity that showed the dialog is finished.
                activity.startActivity(googlePlayIntentProvider.fandomAppGooglePlayIntent())
                activity.finish()
                di.dismiss()
            }.show()
    }
}
