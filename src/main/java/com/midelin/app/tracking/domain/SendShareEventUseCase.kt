/*
 * Sends a shared article URL with the configured source screen once the returned Completable is
 * subscribed; unlike the click use cases, it takes no per-event source override.
 */
package com.midelin.app.tracking.domain

import com.midelin.app.tracking.firebase.EventParam
import com.midelin.app.tracking.firebase.EventTrackingManager

import io.reactivex.Completable

class SendShareEventUseCase(
    private val eventTrackingManager: EventTrackingManager,
    private val sourceScreen: String,
    private val eventName: String = ARTICLE_SHARE_EVENT_NAME
) {

    fun sendEvent(url: String): Completable {
        return Completable.fromCallable {
            val params = mapOf(
                EventParam.VALUE.key to url,
                EventParam.SOURCE.key to sourceScreen
            )
            eventTrackingManager.trackEvent(eventName, params)
        }
    }
}
