/*
 * Reports a search impression by pairing the fixed source with a value and an item id. The
 * HeaderSink call happens right away inside trackImpression and is not deferred.
 */
package app.analytics6

import analytics2.AnalyticsParam
import app.di12.HeaderSink

class SearchImpressionTracker(
        private val eventTrackingManager: HeaderSink,
        private val eventSource: String,
        private val eventName: String = "search_impression"
) {
    fun trackImpression(value: String, itemId: String) {
        val params = mapOf(
                AnalyticsParam.SOURCE.key to eventSource,
                AnalyticsParam.VALUE.key to value,
                AnalyticsParam.ID.key to itemId
        )

        eventTrackingManager.addHeaders(eventName, params)
    }
}
