/*
 * Reports a performed search with the fixed source, the value and an interest id. It calls the
 * HeaderSink synchronously each time trackSearch runs.
 */
package app.analytics6

import analytics2.AnalyticsParam
import app.di12.HeaderSink

class SearchPerformedTracker(
    private val eventTrackingManager: HeaderSink,
    private val eventSource: String,
    private val eventName: String = "search_performed"
) {
    fun trackSearch(value: String, interestId: String) {
        val params = mapOf(
                AnalyticsParam.SOURCE.key to eventSource,
                AnalyticsParam.VALUE.key to value,
                AnalyticsParam.ID.key to interestId
        )

        eventTrackingManager.addHeaders(eventName, params)
    }
}
