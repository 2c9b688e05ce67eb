/*
 * Reports opening a random wiki page, carrying only the interest id given at construction; track
 * returns a Completable that does the reporting on each subscription.
 */
package app.analytics

import analytics2.AnalyticsParam
import app.di12.HeaderSink
import io.reactivex.Completable

class WikiRandomTracker(
        private val eventTrackingManager: HeaderSink,
        private val interestId: String,
        private val eventName: String = "wiki_random_open") {

    private fun trackEvent() {
        val params = mapOf(
                AnalyticsParam.ID.key to interestId
        )
        eventTrackingManager.addHeaders(eventName, params)
    }

    fun track() = Completable.fromCallable { trackEvent() }
}
