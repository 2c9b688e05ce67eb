/*
 * Abstracts how suggestion results for a query are fetched.
 */
package com.midelin.app.wiki.search.suggestion

import io.reactivex.Single

interface SuggestionRequestProvider {
    fun suggestions(query: String): Single<SearchSuggestionsResult>
}
