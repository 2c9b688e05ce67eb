/*
 * Sends a position as the index parameter under a caller-chosen event name, deferred until the
 * Completable is subscribed. Position 3 is sent as "3".
 */
package app.analytics6

import analytics2.AnalyticsParam
import app.di12.HeaderSink
import io.reactivex.Completable

class IndexClickTracker(private val eventTrackingManager: HeaderSink) {
    fun trackPosition(position: Int, eventName: String): Completable {
        return Completable.fromCallable {
            val params = mapOf(AnalyticsParam.INDEX.key to "$position")
            eventTrackingManager.addHeaders(eventName, params)
        }
    }
}
