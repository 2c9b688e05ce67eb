/*
 * Sends a horizontal scroll analytics event through the HeaderSink when the returned Completable
 * is subscribed. The value is elementScrolled as text, for example 4 becomes "4".
 */
package app.analytics6

import analytics2.AnalyticsParam
import app.di12.HeaderSink
import io.reactivex.Completable

class HorizontalScrollEventSender(
    private val eventTrackingManager: HeaderSink,
    private val eventName: String = "scroll_horizontal"
) {
    fun send(scrollEvent: ScrollEvent): Completable = Completable.fromCallable {
        val params = mapOf(
            AnalyticsParam.VALUE.key to "${scrollEvent.elementScrolled}",
            AnalyticsParam.SOURCE.key to scrollEvent.eventSource
        )
        eventTrackingManager.addHeaders(eventName, params)
    }
}
