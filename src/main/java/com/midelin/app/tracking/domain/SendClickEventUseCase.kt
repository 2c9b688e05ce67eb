/*
 * Sends a fandom click as a tracking event whose index, source, name and follow flag are all
 * strings; nothing is sent until the returned Completable is subscribed.
 */
package com.midelin.app.tracking.domain

import com.midelin.app.tracking.firebase.EventParam
import com.midelin.app.tracking.firebase.EventTrackingManager

import io.reactivex.Completable

class SendClickEventUseCase(
    private val eventTrackingManager: EventTrackingManager,
    private val sourceScreen: String,
    private val eventName: String = FANDOM_CLICK_EVENT_NAME
) {

    fun sendEvent(fandom: FandomTracking): Completable {
        // If trackEvent throws, fromCallable passes the error to subscribers through onError.
        return Completable.fromCallable {
            // The fandom's own source takes priority over sourceScreen; followed is sent as "true"
            // or "false".
            val params = mapOf(
                EventParam.INDEX.key to fandom.id,
                EventParam.SOURCE.key to (fandom.differentSource ?: sourceScreen),
                EventParam.NAME.key to fandom.name,
                EventParam.IS_FOLLOWED.key to fandom.followed.toString()
            )
            eventTrackingManager.trackEvent(
                eventName, params
            )
        }
    }
}
