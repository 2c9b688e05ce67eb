/*
 * Wraps a list of articles as one list item whose adapter id hashes the whole list.
 */
package feed

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

data class RecentlyChangedArticlesItem(val items: List<RecentlyChangedArticle>) : ListItem {
    override val adapterId: Int
        get() = hashCode()

    override val itemType: ItemType
        get() = ItemTypeResolver.resolve(this)
}
