/*
 * Suggestion request outcome: the query with its titles, or a failure.
 */
package com.midelin.app.wiki.search.suggestion

sealed class SearchSuggestionsResult {
    data class Success(val query: String, val items: List<String>) :
        SearchSuggestionsResult()

    object Error : SearchSuggestionsResult()
}
