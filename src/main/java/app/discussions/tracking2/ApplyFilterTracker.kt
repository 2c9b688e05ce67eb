/*
 * Reports a filter applied to a discussion by passing the checked filters, discussion id and
 * domain to addHeaders under the event name.
 */
package app.discussions.tracking2

import analytics2.AnalyticsParam
import app.di12.HeaderSink
import io.reactivex.Completable

class ApplyFilterTracker(private val eventTrackingManager: HeaderSink, private val eventName: String = "discussions_apply_filter") {

    fun track(checkedFilters: String, discussionId: String, discussionDomain: String): Completable {
        // Deferred: nothing is passed on until subscription, and each subscribe passes the same
        // values again.
        return Completable.fromCallable {
            eventTrackingManager.addHeaders(eventName, mapOf(
                AnalyticsParam.VALUE.key to checkedFilters,
                AnalyticsParam.ID.key to discussionId,
                AnalyticsParam.DOMAIN.key to discussionDomain
            ))
        }
    }
}
