/*
 * Reports switching a discussion filter by passing the chosen value and the discussion id to
 * addHeaders.
 */
package app.discussions.tracking2

import analytics2.AnalyticsParam
import app.di12.HeaderSink
import io.reactivex.Completable

class SwitchFilterTracker(private val eventTrackingManager: HeaderSink, private val eventName: String = "discussions_switch_filter") {

    fun track(value: String, discussionId: String, discussionName: String): Completable {
        return Completable.fromCallable {
            // discussionName goes under the DOMAIN key, the key the other trackers fill with a
            // domain.
            eventTrackingManager.addHeaders(eventName, mapOf(
                AnalyticsParam.VALUE.key to value,
                AnalyticsParam.ID.key to discussionId,
                AnalyticsParam.DOMAIN.key to discussionName
            ))
        }
    }
}
