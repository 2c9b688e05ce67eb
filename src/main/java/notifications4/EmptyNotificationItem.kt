/*
 * A list entry for an empty notifications state, told apart from others only by its time value.
 */
package notifications4

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

class EmptyNotificationItem(private val time: Long): ListItem {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmptyNotificationItem) return false
        return time == other.time
    }

    override val adapterId: Int get() = hashCode()

    override val itemType: ItemType get() = ItemTypeResolver.resolve(this)

    /**
     * Long.hashCode folds the upper 32 bits into the lower ones, and the adapter id reuses it.
     */
    override fun hashCode(): Int = time.hashCode()

    override fun toString(): String {
        return "EmptyNotificationItem(time=$time)"
    }
}
