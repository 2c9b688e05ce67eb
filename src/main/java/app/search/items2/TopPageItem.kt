/*
 * A top-page row whose identity, like SuggestionItem's, comes only from its title and its exact
 * class.
 */
package app.search.items2

import app.list.ItemTypeResolver
import app.list.ListItem

class TopPageItem(val title: String) : ListItem {
    override val itemType
        get() = ItemTypeResolver.resolve(this)

    override val adapterId
        get() = hashCode()

    override fun hashCode(): Int {
        // The class-name hash is added to the title hash, so rows with equal titles share an
        // adapter id.
        return TopPageItem::class.java.name.hashCode() + title.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (TopPageItem::class.java != other?.javaClass) {
            return false
        }
        return title == (other as TopPageItem).title
    }
}
