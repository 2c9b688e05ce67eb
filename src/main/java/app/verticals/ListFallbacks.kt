/*
 * Replaces an empty list with a one-element list holding the given empty-state item.
 */
package app.verticals

import app.list.ListItem

class ListFallbacks {
    fun withFallback(list: List<ListItem>, emptyState: ListItem): List<ListItem> {
        return if (list.isEmpty()) listOf(emptyState) else list
    }
}
