/*
 * List item for the hide-deleted toggle. Any two instances are equal regardless of
 * shouldHideDeletedPosts, and all share one hash code and adapterId derived from the class name.
 */
package app.discussions.adapter

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

class HideDeletedToggleItem(val shouldHideDeletedPosts: Boolean) : ListItem {
    override val adapterId: Int = hashCode()

    override fun equals(other: Any?): Boolean {
        return other != null && other is HideDeletedToggleItem
    }

    override fun hashCode(): Int {
        return HideDeletedToggleItem::class.java.name.hashCode()
    }

    override val itemType: ItemType = ItemTypeResolver.resolve(this)
}
