/*
 * List row for a loading slot. Its adapter id hashes only the class name, so every LoadItem gets
 * the same id whatever its position.
 */
package app.feed4

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

data class LoadItem(val position: Int) : ListItem {

    override val adapterId: Int
        get() = LoadItem::class.java.name.hashCode()

    override val itemType: ItemType
        get() = ItemTypeResolver.resolve(this)
}
