/*
 * Page-load outcomes; Success holds the items and the total batch count.
 */
package app.search.results

import app.list.ListItem

sealed class SearchResult {
    data class Success(val items: List<ListItem>, val batches: Int) : SearchResult()
    object NoResults : SearchResult()
    object Error : SearchResult()
}
