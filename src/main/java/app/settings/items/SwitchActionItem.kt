/*
 * A list row for a toggle with a title, a SwitchItem type and a checked state; all three fields
 * decide equality, and adapterId is hashCode.
 */
package app.settings.items

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem
import settings.SwitchItem

class SwitchActionItem(
    val title: String,
    val type: SwitchItem,
    val isChecked: Boolean,
) : ListItem {

    override val adapterId: Int get() = hashCode()
    override val itemType: ItemType get() = ItemTypeResolver.resolve(this)

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is SwitchActionItem) return false
        if (title != o.title) return false
        if (type != o.type) return false
        if (isChecked != o.isChecked) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + type.hashCode()
        // The flag adds 1 or 0 after the last multiply, so the checked and unchecked forms of an
        // otherwise equal item always differ by exactly 1 in hashCode and adapterId.
        result = 31 * result + (if (isChecked) 1 else 0)
        return result
    }

    override fun toString(): String = "SwitchActionItem(title=$title, type=$type, isChecked=$isChecked)"

}
