/*
 * Keeps an in-memory, newest-first log of screen starts and custom events as adapter items, for
 * display in a list.
 */
package com.midelin.app.tracking.tracker

import android.app.Activity
import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.tracker.Trackable
import java.util.Date

object EventStoreTracker: Trackable() {
    abstract class Event: AdapterItem{
        /**
         * Set when the event object is created, which is the moment the tracker logs it.
         */
        val date: Date = Date()
        override fun getAdapterId(): Int = hashCode()
        data class Screen(val name: String): Event()
        data class Action(val category: String, val action: String, val label: String, val nonInteraction: Boolean): Event()
    }

    /**
     * Every insert here goes to index 0, so the list stays newest first; it is never trimmed.
     */
    val events:MutableList<Event> = mutableListOf()

    override fun onStart(activity: Activity) {
        val name = activity.componentName.className
        events.add(0, Event.Screen(name))
    }

    override fun onEvent(category: String, action: String, label: String, nonInteraction: Boolean) {
        events.add(0, Event.Action(category = category, action = action, label = label, nonInteraction = nonInteraction))
    }
}
