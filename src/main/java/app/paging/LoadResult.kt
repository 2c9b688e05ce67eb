/*
 * Outcome of a page load: items plus next key, or failure.
 */
package app.paging

import app.list.ListItem

sealed class LoadResult {
    data class Success(val items: List<ListItem>, val nextPage: PageKey?) : LoadResult()

    data class Error(val throwable: Throwable) : LoadResult()
}
