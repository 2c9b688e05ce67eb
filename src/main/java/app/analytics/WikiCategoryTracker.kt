/*
 * Reports a wiki category tap with the tapped category's name and the interest id fixed at
 * construction; track's Completable runs the report only when subscribed, and an exception from
 * the sink surfaces as its error.
 */
package app.analytics

import analytics2.AnalyticsParam
import app.di12.HeaderSink
import io.reactivex.Completable

class WikiCategoryTracker(private val eventTrackingManager: HeaderSink,
                          private val interestId: String,
                          private val eventName: String = "wiki_category_open") {
    private fun trackEvent(wiki: WikiCategoryTapEvent) {
        val params = mapOf(
                AnalyticsParam.NAME.key to wiki.name,
                AnalyticsParam.ID.key to interestId
        )
        eventTrackingManager.addHeaders(eventName, params)
    }

    fun track(wiki: WikiCategoryTapEvent) = Completable.fromCallable { trackEvent(wiki) }
}
