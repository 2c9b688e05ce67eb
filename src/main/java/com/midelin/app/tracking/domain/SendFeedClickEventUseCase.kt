/*
 * Sends a feed item click with its type, value, name and source; the work runs only when the
 * returned Completable is subscribed.
 */
package com.midelin.app.tracking.domain

import com.midelin.app.tracking.firebase.EventParam
import com.midelin.app.tracking.firebase.EventTrackingManager

import io.reactivex.Completable

class SendFeedClickEventUseCase(
    private val eventTrackingManager: EventTrackingManager,
    private val sourceScreen: String,
    private val eventName: String = FEED_CLICK_EVENT_NAME
) {

    fun sendEvent(feedEvent: FeedEvent): Completable {
        return Completable.fromCallable {
            // A null name is sent as an empty string and a null source as sourceScreen, so every
            // parameter holds a String.
            val params = mapOf(
                EventParam.Type.key to feedEvent.type,
                EventParam.SOURCE.key to (feedEvent.source ?: sourceScreen),
                EventParam.NAME.key to (feedEvent.name ?: ""),
                EventParam.VALUE.key to feedEvent.value
            )
            eventTrackingManager.trackEvent(
                name = eventName,
                params = params
            )
        }
    }
}
