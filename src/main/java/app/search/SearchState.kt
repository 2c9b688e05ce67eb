/*
 * The states the presenter's pipeline loads from; only Search carries a query.
 */
package app.search

sealed class SearchState {
    object IdleState : SearchState()
    object ZeroState : SearchState()
    object RecentSearches : SearchState()
    data class Search(val query: String) : SearchState()
}
