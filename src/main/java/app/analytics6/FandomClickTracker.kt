/*
 * Builds a fandom click analytics event and passes it to the HeaderSink under a configurable event
 * name. The work runs only when the returned Completable is subscribed.
 */
package app.analytics6

import analytics2.AnalyticsParam
import app.di12.HeaderSink
import io.reactivex.Completable

class FandomClickTracker(
    private val eventTrackingManager: HeaderSink,
    private val sourceScreen: String,
    private val eventName: String = "fandom_click"
) {
    fun trackFandom(fandom: FandomTracking): Completable = Completable.fromCallable {
        val params = mapOf(
            AnalyticsParam.ID.key to fandom.id,
            AnalyticsParam.SOURCE.key to (fandom.differentSource ?: sourceScreen),
            AnalyticsParam.NAME.key to fandom.name,
            AnalyticsParam.IS_FOLLOWED.key to "${fandom.followed}"
        )
        eventTrackingManager.addHeaders(eventName, params)
    }
}
