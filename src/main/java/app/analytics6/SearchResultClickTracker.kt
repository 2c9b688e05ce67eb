/*
 * Reports a search result click to the event sink at once, tagging it with the source given at
 * construction plus the clicked value and item id.
 */
package app.analytics6

import analytics2.AnalyticsParam
import app.di12.HeaderSink

class SearchResultClickTracker(
    private val eventTrackingManager: HeaderSink,
    private val eventSource: String,
    private val eventName: String = "search_result_click",
) {
    fun trackClick(
        value: String,
        itemId: String,
    ) {
        eventTrackingManager.addHeaders(
            eventName,
            mapOf(
                AnalyticsParam.SOURCE.key to eventSource,
                AnalyticsParam.VALUE.key to value,
                AnalyticsParam.ID.key to itemId,
            ),
        )
    }
}
