/*
 * Adds the fields that every search result row exposes to ListItem.
 */
package app.search.items2

import app.list.ListItem

interface SearchResult : ListItem {
    val title: String

    val id: String

    val isCategory: Boolean

    val imageUrl: String?
}
