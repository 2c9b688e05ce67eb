/*
 * A list row with no data. All instances are equal to one another.
 */
package app.search.items2

import app.list.ItemTypeResolver
import app.list.ListItem

class PlaceholderItem : ListItem {
    override val itemType
        get() = ItemTypeResolver.resolve(this)

    override val adapterId
        get() = hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (PlaceholderItem::class.java != other?.javaClass) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash depends only on the class name, so every placeholder has the same hash and
        // adapter id.
        return PlaceholderItem::class.java.name.hashCode()
    }
}
