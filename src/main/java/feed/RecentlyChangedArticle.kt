/*
 * List entry for one article; its adapter id is the data-class hash, so equal fields give equal
 * ids.
 */
package feed

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

data class RecentlyChangedArticle(
    val name: String,
    val url: String,
    val imageUrl: String?,
) : ListItem {
    override val adapterId: Int
        get() = hashCode()

    override val itemType: ItemType
        get() = ItemTypeResolver.resolve(this)
}
