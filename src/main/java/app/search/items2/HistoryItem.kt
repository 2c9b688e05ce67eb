/*
 * A search-history row holding a title and a path. Two rows are equal when both fields match.
 */
package app.search.items2

import app.list.ItemTypeResolver
import app.list.ListItem

class HistoryItem(val title: String, val path: String) : ListItem {
    override val itemType
        get() = ItemTypeResolver.resolve(this)

    /**
     * Because the adapter id comes from hashCode, two rows with the same title and path share one
     * adapter id.
     */
    override val adapterId
        get() = hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HistoryItem) return false
        if (title != other.title) return false
        if (path != other.path) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + path.hashCode()
        return result
    }

    override fun toString(): String {
        return "HistoryItem(title=$title, path=$path)"
    }
}
