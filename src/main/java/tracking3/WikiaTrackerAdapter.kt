/*
 * Forwards events and screen views to an ActivityTracker, tagging each with an id chosen by the
 * user's opt-in.
 */
package tracking3

import analytics.dummy.ActivityTracker
import analytics.dummy.ItemRecord
import android.app.Activity
import analytics3.EventAction
import analytics3.ViewAction
import optin.OptInPreferences

class WikiaTrackerAdapter(
        trackingDataPreferences: OptInPreferences,
        private val wikiaTracker: ActivityTracker
) : ItemRecord() {

    /**
     * Read once at construction, so later consent changes are not seen by this instance.
     */
    private val trackingEnabled = trackingDataPreferences.isOptedIn()

    private val trackingId: String
        get() = if (trackingEnabled) wikiaTracker.screenName.orEmpty() else "-1"


    override fun trackEvent(category: String, action: String, label: String, nonInteraction: Boolean) {
        wikiaTracker.trackEvent(EventAction(
                trackingId,
                category,
                action,
                label), nonInteraction)
    }

    override fun trackScreen(activity: Activity) {
        wikiaTracker.trackEvent(ViewAction(
                trackingId,
                activity.javaClass.name
        ), false)
    }
}
