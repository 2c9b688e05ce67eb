/*
 * Reports a search bar click with a fixed source, a type and an interest id. Unlike the
 * Completable-based trackers, it calls the HeaderSink directly inside trackClick.
 */
package app.analytics6

import analytics2.AnalyticsParam
import app.di12.HeaderSink

class SearchBarTracker(
        private val eventTrackingManager: HeaderSink,
        private val eventSource: String,
        private val eventName: String = "search_bar_click"
) {
    fun trackClick(type: String, interestId: String) {
        val params = mapOf(
                AnalyticsParam.SOURCE.key to eventSource,
                AnalyticsParam.TYPE.key to type,
                AnalyticsParam.ID.key to interestId
        )

        eventTrackingManager.addHeaders(eventName, params)
    }
}
