/*
 * A single suggestion row whose identity comes only from its title.
 */
package app.search.items2

import app.list.ItemTypeResolver
import app.list.ListItem

class SuggestionItem(val title: String) : ListItem {
    override val itemType
        get() = ItemTypeResolver.resolve(this)

    override val adapterId
        get() = hashCode()

    override fun hashCode(): Int {
        // The class-name hash is added to the title hash, so equal titles give equal hashes and
        // adapter ids. Equality needs the exact class, so subclasses never match.
        return SuggestionItem::class.java.name.hashCode() + title.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (SuggestionItem::class.java != other?.javaClass) {
            return false
        }
        return title == (other as SuggestionItem).title
    }
}
