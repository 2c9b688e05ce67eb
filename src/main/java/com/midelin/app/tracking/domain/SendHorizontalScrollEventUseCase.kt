/*
 * Sends the scrolled element's position, as a string, and its source under an event name that
 * defaults to the horizontal scroll one; the send runs when the returned Completable is
 * subscribed.
 */
package com.midelin.app.tracking.domain

import com.midelin.app.tracking.firebase.EventParam
import com.midelin.app.tracking.firebase.EventTrackingManager

import io.reactivex.Completable

class SendHorizontalScrollEventUseCase(
    private val eventTrackingManager: EventTrackingManager,
    private val eventName: String = SCROLL_HORIZONTAL_EVENT_NAME) {

    fun sendEvent(scrollEvent: ScrollEvent): Completable {
        return Completable.fromCallable {
            val params = mapOf(
                EventParam.VALUE.key to "${scrollEvent.elementScrolled}",
                EventParam.SOURCE.key to scrollEvent.eventSource
            )
            eventTrackingManager.trackEvent(
                eventName, params
            )
        }
    }
}
