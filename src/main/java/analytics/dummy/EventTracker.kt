/*
 * Back ends are added once and then receive every forwarded call in the order they were added. The
 * list lives in the single instance that get() returns, and reset() drops them all, so later calls
 * reach no one until back ends are added again.
 */
package analytics.dummy

import android.app.Activity

/**
 * The one tracker of the process: every event and activity step goes to each registered back end.
 */
class EventTracker private constructor() {
    private val trackers = mutableListOf<ItemRecord>()

    fun add(tracker: ItemRecord) {
        // Membership is checked with equals, so a repeated add is ignored and no back end hears
        // the same call twice.
        if (tracker !in trackers) trackers.add(tracker)
    }

    fun reset() = trackers.clear()

    fun trackEvent(category: String, action: String, label: String, nonInteraction: Boolean = false) =
        trackers.forEach { it.trackEvent(category, action, label, nonInteraction) }

    fun trackStart(activity: Activity) = trackers.forEach { it.trackScreen(activity) }

    fun trackResume(activity: Activity) = trackers.forEach { it.onActivityResumed(activity) }

    fun trackPause(activity: Activity) = trackers.forEach { it.onActivityPaused(activity) }

    fun trackStop(activity: Activity) = trackers.forEach { it.onActivityStopped(activity) }

    companion object {
        private val instance = EventTracker()

        @JvmStatic
        fun get(): EventTracker = instance
    }
}
