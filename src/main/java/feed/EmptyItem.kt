/*
 * Stateless list placeholder; all instances share one adapter id, the hash of the class's simple
 * name.
 */
package feed

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

class EmptyItem : ListItem {
    override val adapterId: Int
        get() = EmptyItem::class.java.simpleName.hashCode()

    override val itemType: ItemType
        get() = ItemTypeResolver.resolve(this)
}
