/*
 * Outcome of one page load: either items with an optional next-page link, or a bare error.
 */
package discussion.contributions

import app.list.ListItem

sealed class LoadResult {
    data class Success(val items: List<ListItem>, val nextPage: String?) : LoadResult()
    class Error : LoadResult()
}
