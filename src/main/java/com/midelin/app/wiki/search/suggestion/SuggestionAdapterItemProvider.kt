/*
 * Turns a query into suggestion items, skipping the request for short queries and reusing results
 * stored in the shared cache under the exact query string.
 */
package com.midelin.app.wiki.search.suggestion

import com.midelin.app.wiki.search.model.SuggestionItem
import com.midelin.app.wiki.search.model.SuggestionResult
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.recycler.adapter.AdapterItem
import io.reactivex.Single

class SuggestionAdapterItemProvider(
    private val schedulerProvider: SchedulerProvider,
    private val requestProvider: SuggestionRequestProvider,
    private val cache: MutableMap<String, List<AdapterItem>>
) {
    fun suggestions(query: String): Single<SuggestionResult> {
        // Queries under three characters, such as "ab", return an empty list at once and are
        // neither requested nor cached.
        if (query.length < MIN_QUERY_LENGTH) {
            return Single.fromCallable { SuggestionResult(query, emptyList()) }
        }
        val cachedResult = cache[query]
        if (cachedResult != null) {
            return Single.fromCallable { SuggestionResult(query, cachedResult) }
        }
        // The request runs on the io scheduler; mapping and caching then happen on the main
        // scheduler.
        return requestProvider.suggestions(query)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .map { result ->
                when (result) {
                    is SearchSuggestionsResult.Success -> {
                        val popularItems = result.items.map(::SuggestionItem)
                        SuggestionResult(query, popularItems)
                    }
                    is SearchSuggestionsResult.Error -> SuggestionResult(query, emptyList())
                }
            }
            .doOnSuccess { cache[query] = it.suggestions }
    }

    private companion object {
        const val MIN_QUERY_LENGTH = 3
    }
}
