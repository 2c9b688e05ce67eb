/*
 * Reports the position reached at the end of a list under an event name the caller chooses, once
 * the returned Completable is subscribed.
 */
package com.midelin.app.tracking.domain

import com.midelin.app.tracking.firebase.EventParam
import com.midelin.app.tracking.firebase.EventTrackingManager

import io.reactivex.Completable

class SendEndListEventUseCase(private val eventTrackingManager: EventTrackingManager) {

    fun sendEvent(position: Int, eventName: String): Completable {
        return Completable.fromCallable {
            // The position is sent as its decimal string, so 12 becomes "12".
            val params = mapOf(EventParam.INDEX.key to "$position")
            eventTrackingManager.trackEvent(eventName, params)
        }
    }
}
