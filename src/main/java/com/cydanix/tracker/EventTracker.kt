package com.cydanix.tracker

import android.app.Activity

/**
 * The app's one event tracker: hands every screen change and event to the registered
 * [Trackable]s (which ones depends on the user's tracking consent).
 */
class EventTracker private constructor() {

    private val trackers = mutableListOf<Trackable>()

    @Synchronized
    fun register(trackable: Trackable) {
        trackers.add(trackable)
    }

    @Synchronized
    fun clearTrackers() {
        trackers.clear()
    }

    fun onStart(activity: Activity) = each { it.onStart(activity) }

    fun onStop(activity: Activity) = each { it.onStop(activity) }

    fun onResume(activity: Activity) = each { it.onResume(activity) }

    fun onPause(activity: Activity) = each { it.onPause(activity) }

    @JvmOverloads
    fun onEvent(category: String, action: String, label: String, nonInteraction: Boolean = false) =
        each { it.onEvent(category, action, label, nonInteraction) }

    private fun each(call: (Trackable) -> Unit) {
        synchronized(this) { trackers.toList() }.forEach(call)
    }

    companion object {
        private val instance = EventTracker()

        @JvmStatic
        fun get(): EventTracker = instance
    }
}
