/*
 * Sends the add-fandom analytics event, with an empty parameter map, through the injected
 * EventTrackingManager.
 */
package com.midelin.app.feed.tracker

import com.midelin.app.tracking.firebase.EventTrackingManager

import javax.inject.Inject

class FirebaseFeedTracker @Inject constructor(
    private val eventTrackingManager: EventTrackingManager
) {

    fun discoverMoreFandoms() {
        eventTrackingManager.trackEvent(ADD_FANDOM, mapOf())
    }

}
