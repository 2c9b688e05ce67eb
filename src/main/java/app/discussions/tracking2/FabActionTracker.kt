/*
 * Reports a FAB action on a fandom view: track reads the action key, fandom id and fandom name
 * from a FandomViewFabTracking and passes them to addHeaders.
 */
package app.discussions.tracking2

import analytics2.AnalyticsParam
import app.di12.HeaderSink
import io.reactivex.Completable

class FabActionTracker(private val eventTrackingManager: HeaderSink, private val eventName: String = "discussions_fab_action") {

    fun track(fandomViewFabTracking: FandomViewFabTracking): Completable {
        // Lazy: the values go out only on subscription, once per subscribe.
        return Completable.fromCallable {
            eventTrackingManager.addHeaders(eventName, mapOf(
                AnalyticsParam.ACTION.key to fandomViewFabTracking.action.key,
                AnalyticsParam.ID.key to fandomViewFabTracking.fandomId,
                AnalyticsParam.NAME.key to fandomViewFabTracking.fandomName
            ))
        }
    }
}
