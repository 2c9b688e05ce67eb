/*
 * Describes a paged source of search items, with two default helpers that add a marker to a list.
 * One helper marks an error and the other marks loading. Each helper puts a full-screen item in
 * place of an empty list and otherwise appends a footer, so results already shown stay visible.
 */
package app.search.results

import app.list.ListItem
import app.network.ConnectivityChecker
import app.search.items2.SearchResultFooterItem
import app.search.items2.SearchResultFooterItem.FooterType
import app.search.items2.SearchResultFullScreenItem
import app.search.items2.SearchResultFullScreenItem.FullScreenType
import io.reactivex.Observable

/**
 * Handles when items load, when all loaded, has error, etc.
 */
interface SearchPageSource {

    fun requestPage(recoverFromError: Boolean = false): Observable<List<ListItem>>

    /**
     * The online check only decides between a generic and a network error. Example: three items
     * while offline give those three items plus a NETWORK_ERROR footer.
     */
    fun withConnectionStatus(items: List<ListItem>, connectionManager: ConnectivityChecker): List<ListItem> = when {
        items.isEmpty() -> {
            val type = if (connectionManager.isOnline()) {
                FullScreenType.ERROR
            } else {
                FullScreenType.NETWORK_ERROR
            }
            listOf(SearchResultFullScreenItem(type))
        }
        else -> {
            val type = if (connectionManager.isOnline()) FooterType.ERROR else FooterType.NETWORK_ERROR
            items + SearchResultFooterItem(type)
        }
    }

    fun withLoadingIndicator(items: List<ListItem>): List<ListItem> =
            when {
                items.isEmpty() -> listOf(SearchResultFullScreenItem(FullScreenType.LOADER))
                else -> items + SearchResultFooterItem(FooterType.LOADER)
            }
}
