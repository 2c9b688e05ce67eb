/*
 * Sends an analytics event each time a fandom is followed or unfollowed, carrying the interest id,
 * its name, the component it came from as the source, and an action chosen by the follow flag.
 */
package com.midelin.app.management.tracker

import com.midelin.app.management.ComponentType
import com.midelin.app.tracking.firebase.EventParam
import com.midelin.app.tracking.firebase.EventTrackingManager
import javax.inject.Inject

class InterestManagementTracker @Inject constructor(
    private val eventTrackingManager: EventTrackingManager
) {

    fun trackFandomFollows(
        isFollow: Boolean,
        id: String,
        name: String,
        componentType: ComponentType
    ) {
        // If the component has no event name, the source key is still sent, with an empty value.
        val event = mapOf(
            EventParam.ID.key to id,
            EventParam.NAME.key to name,
            EventParam.SOURCE.key to componentType.eventName.orEmpty(),
            EventParam.ACTION.key to when (isFollow) {
                true -> FOLLOW
                false -> UNFOLLOW
            }
        )
        eventTrackingManager.trackEvent(FANDOM_FOLLOWS, event)
    }
}
