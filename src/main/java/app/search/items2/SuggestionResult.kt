/*
 * Groups the suggestions returned for one query into a single list item.
 */
package app.search.items2

import app.list.ItemTypeResolver
import app.list.ListItem

class SuggestionResult(val query: String, val suggestions: List<ListItem>) : ListItem {
    override val itemType
        get() = ItemTypeResolver.resolve(this)

    override val adapterId
        get() = hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuggestionResult) return false
        if (query != other.query) return false
        // List equality compares the suggestions pair by pair using each item's own equals, so
        // order matters. The hash is built from the same list, so any change to a suggestion
        // changes the adapter id.
        if (suggestions != other.suggestions) return false
        return true
    }

    override fun hashCode(): Int {
        var result = query.hashCode()
        result = 31 * result + suggestions.hashCode()
        return result
    }

    override fun toString(): String {
        return "SuggestionResult(query=$query, suggestions=$suggestions)"
    }
}
