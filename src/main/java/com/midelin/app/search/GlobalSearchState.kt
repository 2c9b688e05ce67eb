/*
 * Closed set of search-screen states; only Search carries a query string.
 */
package com.midelin.app.search

sealed class GlobalSearchState {
    data class Search(val query: String): GlobalSearchState()
    object ShowInit: GlobalSearchState()
    object ShowHistory: GlobalSearchState()
    object None: GlobalSearchState()
}
