/*
 * Keeps every tracked action and screen in memory as list items, newest first, so they can be
 * shown in a list; nothing is sent elsewhere.
 */
package tracking3

import analytics.dummy.ItemRecord
import android.app.Activity
import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem
import java.util.Date

object HitQueue : ItemRecord() {

    sealed class HitEvent : ListItem {
        val createdAt: Date = Date()
        override val adapterId: Int
            get() = hashCode()
        override val itemType: ItemType
            get() = ItemTypeResolver.resolve(this)

        data class Action(val category: String, val action: String, val label: String, val nonInteraction: Boolean) : HitEvent()
        data class Screen(val name: String) : HitEvent()
    }

    private val events = mutableListOf<HitEvent>()

    override fun trackEvent(category: String, action: String, label: String, nonInteraction: Boolean) {
        // Inserting at index 0 keeps the newest hit first, shifting all older ones.
        events.add(0, HitEvent.Action(category, action, label, nonInteraction))
    }

    override fun trackScreen(activity: Activity) {
        events.add(0, HitEvent.Screen(activity.componentName.className))
    }

    /**
     * Returns the live list, not a copy.
     */
    fun getEvents(): List<HitEvent> = events
}
