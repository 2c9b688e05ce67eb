/*
 * A search-history list row that holds one query.
 */
package app.search4

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

data class GlobalSearchHistoryItem(val query: String) : ListItem {
    /**
     * Uses the data-class hash of query, so equal queries get equal IDs.
     */
    override val adapterId = this.hashCode()

    override val itemType: ItemType
        get() = ItemTypeResolver.resolve(this)
}
