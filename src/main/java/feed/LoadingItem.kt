/*
 * Stateless loading list item; all instances share the adapter id taken from the hash of the
 * simple class name.
 */
package feed

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

class LoadingItem : ListItem {
    override val adapterId: Int
        get() = LoadingItem::class.java.simpleName.hashCode()

    override val itemType: ItemType
        get() = ItemTypeResolver.resolve(this)
}
