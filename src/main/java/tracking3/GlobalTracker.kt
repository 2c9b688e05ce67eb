/*
 * Sends events and screen views through one Tracker built from an XML configuration, with consent
 * applied once at construction. Screen tracking also reports activity start to the manager, and
 * onActivityStopped reports the matching stop.
 */
package tracking3

import analytics.dummy.ItemRecord
import android.app.Activity
import android.content.Context
import analyticsclient.AnalyticsManager
import analyticsclient.EventBuilder
import analyticsclient.Tracker
import analyticsclient.ScreenViewBuilder
import com.midelin.app.R

class GlobalTracker(context: Context, isUserOptIn: Boolean) : ItemRecord() {

    private val tracker: Tracker

    init {
        val analytics = AnalyticsManager.getInstance(context)
        tracker = analytics.newTracker(R.xml.global_tracker)
        // Opt-in and anonymization are always set to opposite values, so an opted-out user's hits
        // are anonymized.
        tracker.setOptIn(isUserOptIn)
        tracker.setAnonymized(!isUserOptIn)
    }

    override fun trackEvent(category: String, action: String, label: String, nonInteraction: Boolean) {
        tracker.send(EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setNonInteraction(nonInteraction)
                .build())
    }

    override fun trackScreen(activity: Activity) {
        AnalyticsManager.getInstance(activity).reportActivityStart(activity)
        // The screen name is set on the tracker before sending, so the otherwise empty screen view
        // carries it.
        tracker.setScreenName(activity.javaClass.name)
        tracker.send(ScreenViewBuilder().build())
    }

    override fun onActivityStopped(activity: Activity) {
        AnalyticsManager.getInstance(activity).reportActivityStop(activity)
    }
}
