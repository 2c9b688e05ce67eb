/*
 * Shows an update dialog that cannot be cancelled; its one button opens the app's store page and
 * finishes the activity, and both the dialog impression and the click are tracked.
 */
package app.update2

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.analytics4.EventsProvider
import com.midelin.app.shared.GooglePlayIntentProvider
import com.midelin.app.R

class ForceUpdateDialog(
    private val tracker: EventsProvider,
    private val googlePlayIntentProvider: GooglePlayIntentProvider
) {
    fun show(activity: Activity) {
        tracker.forceUpdateTracker().trackDialogImpression()

        AlertDialog.Builder(activity, R.style.AlertDialogStyle)
            .setTitle(activity.getString(R.string.force_update_alert_title))
            .setMessage(activity.getString(R.string.force_update_alert_message))
            .setCancelable(false)
            .setPositiveButton(R.string.force_update_alert_button) { di, _ ->
                tracker.forceUpdateTracker().trackDialogClick()
                // Finishing the activity takes the blocked screen off the back stack, so coming
                // back from the store does not reopen it.
                activity.startActivity(googlePlayIntentProvider.fandomAppGooglePlayIntent())
                activity.finish()
                di.dismiss()
            }
            .show()
    }
}
