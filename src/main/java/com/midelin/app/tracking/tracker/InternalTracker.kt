/*
 * Forwards screen starts and custom events to WikiaTracker as Fandom event objects. The
 * constructor initializes WikiaTracker with app and device info providers, and each event carries
 * a user id that depends on the user's opt-in choice.
 */
package com.midelin.app.tracking.tracker

import android.app.Activity
import android.content.Context
import com.midelin.app.tracking.FandomAppInfoProvider
import com.midelin.app.tracking.FandomDeviceInfoProvider
import com.midelin.app.tracking.event.FandomEvent
import com.midelin.app.tracking.event.FandomScreenEvent
import com.midelin.gdpr.TrackingDataPreferences
import com.cydanix.tracker.Trackable
import com.cydanix.tracker.WikiaTracker

class InternalTracker(context: Context, trackingDataPreferences: TrackingDataPreferences) : Trackable() {
    /**
     * Read once at construction, so this instance does not see a later opt-in change.
     */
    private val isUserOptIn: Boolean = trackingDataPreferences.isUserOptIn()

    init {
        val deviceInfoProvider = FandomDeviceInfoProvider(context, trackingDataPreferences)

        WikiaTracker.init(context, FandomAppInfoProvider(), deviceInfoProvider)
    }

    override fun onStart(activity: Activity) {
        WikiaTracker.onEvent(FandomScreenEvent(getUserId(), activity.javaClass.name), false)

    }

    override fun onEvent(category: String, action: String, label: String, nonInteraction: Boolean) {
        WikiaTracker.onEvent(FandomEvent(getUserId(), category, action, label), nonInteraction)
    }

    /**
     * Users who have not opted in are reported with the user id "-1" instead of the WikiaTracker
     * id.
     */
    private fun getUserId() = if (isUserOptIn) WikiaTracker.getUserId() else "-1"
}
