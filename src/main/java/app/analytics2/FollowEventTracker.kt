/*
 * Reports a follow or unfollow as an event: the id, name, source and action are gathered into one
 * map and passed to the HeaderSink under a fixed event name.
 */
package app.analytics2

import analytics2.AnalyticsParam
import app.di12.HeaderSink
import app.interests.presentation.InterestSource

class FollowEventTracker(private val eventTrackingManager: HeaderSink, private val eventSource: String?) {

    fun trackFollow(follow: Boolean, id: String, name: String, componentType: InterestSource) {
        // A non-null constructor source overrides the component type's own source for every event.
        val source = eventSource ?: componentType.eventSource
        val attributesMap = mapOf(
            AnalyticsParam.ID.key to id,
            AnalyticsParam.NAME.key to name,
            AnalyticsParam.SOURCE.key to source,
            AnalyticsParam.ACTION.key to (if (follow) "follow" else "unfollow")
        )
        eventTrackingManager.addHeaders("fandom_follows", attributesMap)
    }
}
