package analytics.dummy

import android.app.Activity

/**
 * The app's one event tracker: hands every event and screen change to the added
 * [ItemRecord]s (which ones depends on the user's tracking consent). A started activity counts
 * as a screen view.
 */
class EventTracker private constructor() {

    private val records = mutableListOf<ItemRecord>()

    @Synchronized
    fun add(record: ItemRecord) {
        if (record !in records) records.add(record)
    }

    @Synchronized
    fun reset() {
        records.clear()
    }

    @JvmOverloads
    fun trackEvent(category: String, action: String, label: String, nonInteraction: Boolean = false) =
        each { it.trackEvent(category, action, label, nonInteraction) }

    fun trackStart(activity: Activity) = each { it.trackScreen(activity) }

    fun trackResume(activity: Activity) = each { it.onActivityResumed(activity) }

    fun trackPause(activity: Activity) = each { it.onActivityPaused(activity) }

    fun trackStop(activity: Activity) = each { it.onActivityStopped(activity) }

    private fun each(call: (ItemRecord) -> Unit) {
        synchronized(this) { records.toList() }.forEach(call)
    }

    companion object {
        private val instance = EventTracker()

        @JvmStatic
        fun get(): EventTracker = instance
    }
}
