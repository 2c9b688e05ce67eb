/*
 * Fetches search suggestions for one wiki from the session's service and reduces the response to a
 * list of titles.
 */
package com.midelin.app.wiki.search.suggestion

import com.midelin.app.login.di.UserSessionManager
import io.reactivex.Single

class WikiSuggestionRequestProvider(
    private val wikiId: String,
    private val userSessionManager: UserSessionManager
) : SuggestionRequestProvider {
    override fun suggestions(query: String): Single<SearchSuggestionsResult> {
        return userSessionManager.mobileFandomService().getSearchSuggestions(wikiId, query)
            .map { response ->
                val result = response.body()
                // A non-success status or missing body gives Error, and onErrorReturn maps thrown
                // failures to Error too, so request failures reach callers as Error rather than as
                // errors.
                if (response.isSuccessful && result != null) {
                    val suggestions = result.items.map { it.title }
                    SearchSuggestionsResult.Success(query, suggestions)
                } else SearchSuggestionsResult.Error
            }
            .onErrorReturn { SearchSuggestionsResult.Error }
    }
}
