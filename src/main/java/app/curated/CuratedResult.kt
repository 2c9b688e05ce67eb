/*
 * Outcome of a curated fetch: list items, or one error row.
 */
package app.curated

import app.list.ListItem

sealed class CuratedResult {
    data class Success(val items: List<ListItem>) : CuratedResult()
    data class Error(val errorItem: ListItem) : CuratedResult()
}
