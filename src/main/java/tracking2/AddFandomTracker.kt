/*
 * Reports add-fandom and feed-refresh events to the HeaderSink by name, with no extra attributes.
 */
package tracking2

import app.di12.HeaderSink

class AddFandomTracker(private val eventTrackingManager: HeaderSink) {

    fun trackAddFandom() {
        eventTrackingManager.addHeaders("add_fandom", emptyMap())
    }

    fun trackRefresh() {
        eventTrackingManager.addHeaders("feed_refresh", emptyMap())
    }
}
