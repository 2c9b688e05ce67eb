/*
 * Supplies suggestions for a query: an empty result for short queries, a cached list when one
 * exists, and otherwise a search on the io scheduler delivered on the main scheduler. Only
 * successful results are stored in the shared cache under the query string, so after an error the
 * next call retries the service.
 */
package search

import app.list.ListItem
import com.midelin.core.scheduler.SchedulerProvider
import app.search.items2.SuggestionItem
import app.search.items2.SuggestionResult
import io.reactivex.Single

class SuggestionsRepository(
    private val schedulerProvider: SchedulerProvider,
    private val requestProvider: SearchService,
    private val cache: MutableMap<String, List<ListItem>>,
) {
    private fun emptyResult(query: String): SuggestionResult {
        return SuggestionResult(query, emptyList())
    }

    private fun cachedResult(query: String, list: List<ListItem>): SuggestionResult {
        return SuggestionResult(query, list)
    }

    fun suggestions(query: String): Single<SuggestionResult> {
        // Queries shorter than three characters yield no suggestions
        if (query.length < 3) {
            return Single.fromCallable { emptyResult(query) }
        }

        // Lookup is by the exact query string, so a difference in case or spacing misses the
        // cache.
        val cachedList = cache[query]
        if (cachedList != null) {
            return Single.fromCallable { cachedResult(query, cachedList) }
        }

        return requestProvider
            .search(query)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .map {
                // An error becomes an empty suggestion list rather than failing the Single.
                when (it) {
                    is SearchResult.Success -> SuggestionResult(
                        query,
                        it.items.map { item -> SuggestionItem(item) })
                        .also { result ->
                            cache[query] = result.suggestions
                        }

                    is SearchResult.Error -> SuggestionResult(query, emptyList())
                }
            }
    }

    private companion object
}
