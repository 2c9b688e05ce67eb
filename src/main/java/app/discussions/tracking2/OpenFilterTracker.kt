/*
 * Reports opening the filter for a discussion, passing only its id and domain; the returned
 * Completable does nothing until subscribed and repeats the call on each subscription.
 */
package app.discussions.tracking2

import analytics2.AnalyticsParam
import app.di12.HeaderSink
import io.reactivex.Completable

class OpenFilterTracker(
    private val eventTrackingManager: HeaderSink,
    private val eventName: String = "discussions_open_filter"
) {

    fun track(
        discussionId: String,
        discussionDomain: String
    ): Completable {
        return Completable.fromCallable {
            // Any exception thrown by addHeaders reaches subscribers as an error.
            eventTrackingManager.addHeaders(
                eventName,
                mapOf(
                    AnalyticsParam.ID.key to discussionId,
                    AnalyticsParam.DOMAIN.key to discussionDomain
                )
            )
        }
    }
}
