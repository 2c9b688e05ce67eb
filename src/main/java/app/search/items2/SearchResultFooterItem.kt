/*
 * A list footer that shows loading or one of two error states, chosen by its type.
 */
package app.search.items2

import app.list.ItemTypeResolver
import app.list.ListItem

class SearchResultFooterItem(val type: FooterType) : ListItem {
    override val itemType
        get() = ItemTypeResolver.resolve(this)

    /**
     * Equality and hash depend only on type, so there is one adapter id for each footer type.
     */
    override val adapterId
        get() = hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchResultFooterItem) return false
        return type == other.type
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun toString(): String {
        return "SearchResultFooterItem(type=$type)"
    }

    enum class FooterType {
        LOADER,
        ERROR,
        NETWORK_ERROR
    }
}
