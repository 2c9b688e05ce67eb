/*
 * Builds a fandom-section analytics event from the selected tab and the fandom's tracking data and
 * passes it to the HeaderSink; track wraps this in a Completable, so nothing is recorded until it
 * is subscribed.
 */
package app.analytics

import analytics2.AnalyticsParam
import app.analytics6.FandomTracking
import app.di12.HeaderSink
import app.fandom.selectedinterest.TabItem
import io.reactivex.Completable

class FandomSectionTracker(private val eventTrackingManager: HeaderSink,
                           private val eventName: String = "fandom_section") {

    private fun trackEvent(tab: TabItem, fandom: FandomTracking) {
        val params = mapOf(AnalyticsParam.VALUE.key to tab.eventTabName,
                AnalyticsParam.ID.key to fandom.id,
                AnalyticsParam.IS_FOLLOWED.key to fandom.followed.toString())
        eventTrackingManager.addHeaders(eventName, params)
    }

    fun track(tab: TabItem, fandom: FandomTracking) =
            Completable.fromCallable { trackEvent(tab, fandom) }
    }
