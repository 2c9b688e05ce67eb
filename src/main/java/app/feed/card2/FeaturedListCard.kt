/*
 * Groups other list items; the adapter id hashes both the items and creationTime, so changing
 * either alters it.
 */
package app.feed.card2

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

data class FeaturedListCard(val items: List<ListItem>, val creationTime: Long)
    : ListItem {
    override val adapterId: Int get() = hashCode()
    override val itemType: ItemType get() = ItemTypeResolver.resolve(this)
}
