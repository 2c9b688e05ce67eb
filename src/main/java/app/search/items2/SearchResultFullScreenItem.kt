/*
 * A list row that fills the whole screen with a loader, an error, a network error or an empty
 * state. Equality depends only on type.
 */
package app.search.items2

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

class SearchResultFullScreenItem(val type: FullScreenType) : ListItem {
    /**
     * NO_RESULTS skips the resolver and is always mapped to ItemType.EMPTY; the other three types
     * are resolved the usual way.
     */
    override val itemType
        get() = if (type == FullScreenType.NO_RESULTS) ItemType.EMPTY else ItemTypeResolver.resolve(this)

    override val adapterId
        get() = hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchResultFullScreenItem) return false
        return type == other.type
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun toString(): String {
        return "SearchResultFullScreenItem(type=$type)"
    }

    enum class FullScreenType {
        LOADER,
        ERROR,
        NETWORK_ERROR,
        NO_RESULTS
    }
}
