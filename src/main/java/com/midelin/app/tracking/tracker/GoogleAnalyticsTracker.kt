/*
 * Sends screen views and custom events to Google Analytics through a tracker built from the
 * global_tracker XML configuration. Activity start and stop are reported to the shared
 * GoogleAnalytics instance, and each start also sends a screen view named after the activity
 * class.
 */
package com.midelin.app.tracking.tracker

import android.app.Activity
import android.content.Context
import com.midelin.app.R
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.cydanix.tracker.Trackable

class GoogleAnalyticsTracker(context: Context, isUserOptIn: Boolean) : Trackable() {

    private val tracker: Tracker = GoogleAnalytics.getInstance(context).newTracker(R.xml.global_tracker)

    init {
        // Opted-in users get advertising id collection with full IP; otherwise advertising id
        // collection is off and IPs are anonymized, so the two flags always take opposite values.
        tracker.enableAdvertisingIdCollection(isUserOptIn)
        tracker.setAnonymizeIp(!isUserOptIn)
    }

    override fun onStart(activity: Activity) {
        GoogleAnalytics.getInstance(activity).reportActivityStart(activity)
        tracker.setScreenName(activity.javaClass.name)
        tracker.send(HitBuilders.ScreenViewBuilder().build())
    }

    override fun onStop(activity: Activity) {
        GoogleAnalytics.getInstance(activity).reportActivityStop(activity)
    }

    override fun onEvent(category: String, action: String, label: String, nonInteraction: Boolean) {
        tracker.send(HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setNonInteraction(nonInteraction)
                .build())
    }
}
