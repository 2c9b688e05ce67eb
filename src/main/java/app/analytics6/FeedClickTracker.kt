/*
 * Turns a FeedEvent into a feed click analytics event sent through the HeaderSink. The send runs
 * each time the returned Completable is subscribed.
 */
package app.analytics6

import analytics2.AnalyticsParam
import app.di12.HeaderSink
import io.reactivex.Completable

class FeedClickTracker(
        private val eventTrackingManager: HeaderSink,
        private val sourceScreen: String,
        private val eventName: String = "feed_click"
) {
    fun trackFeedEvent(feedEvent: FeedEvent): Completable =
        Completable.fromCallable {
            val params = mapOf(
                    AnalyticsParam.TYPE.key to feedEvent.type,
                    AnalyticsParam.SOURCE.key to (feedEvent.source ?: sourceScreen),
                    AnalyticsParam.NAME.key to (feedEvent.name ?: ""),
                    AnalyticsParam.VALUE.key to feedEvent.value
            )
            eventTrackingManager.addHeaders(eventName, params)
        }
}
