/*
 * A list row pairing a title with a SingleAction; equals compares both fields, and adapterId is
 * taken from hashCode.
 */
package app.settings.items

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem
import settings.SingleAction

class SingleActionItem(
    val title: String,
    val action: SingleAction,
) : ListItem {

    override val adapterId: Int get() = hashCode()
    override val itemType: ItemType get() = ItemTypeResolver.resolve(this)

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is SingleActionItem) return false
        if (title != o.title) return false
        if (action != o.action) return false
        return true
    }

    /**
     * Combines the two hashes with multiplier 31, so title "A" (hash 65) with action hash h gives
     * 31 * 65 + h = 2015 + h.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + action.hashCode()
        return result
    }

    override fun toString(): String = "SingleActionItem(title=$title, action=$action)"

}
