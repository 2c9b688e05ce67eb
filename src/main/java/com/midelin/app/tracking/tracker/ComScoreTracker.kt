/*
 * Reports app foreground and background transitions to the comScore analytics library, registering
 * a publisher configuration and starting the library whenever a tracker is constructed; custom
 * events are not forwarded.
 */
package com.midelin.app.tracking.tracker

import android.app.Activity
import android.content.Context
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.cydanix.tracker.Trackable

class ComScoreTracker(context: Context) : Trackable() {
    init {
        val clientConfiguration = PublisherConfiguration.Builder()
                .publisherId(PUBLISHER_ID)
                .build()

        // The client is added before Analytics.start so the started session reports under it;
        // start receives the application context, not the passed-in one.
        Analytics.getConfiguration().addClient(clientConfiguration)
        Analytics.start(context.applicationContext)
    }

    override fun onResume(activity: Activity) {
        Analytics.notifyEnterForeground()
    }

    override fun onPause(activity: Activity) {
        Analytics.notifyExitForeground()
    }

    override fun onEvent(category: String, action: String, label: String, nonInteraction: Boolean) {
        // do nothing
    }

    private companion object {
        const val PUBLISHER_ID = "YOUR_COMSCORE_PUBLISHER_ID"
    }
}
