/*
 * Implements SearchService by asking the fandom service for search suggestions within one wiki,
 * keeping only each item's title. An unsuccessful HTTP response, a null body and a stream error
 * all become SearchResult.Error, so the returned Single ends in a result instead of an error.
 */
package search

import app.di20.ServiceProvider
import io.reactivex.Single

class ApiSearchService(private val wikiId: String, private val userSessionManager: ServiceProvider) : SearchService {
    override fun search(query: String): Single<SearchResult> {
        return userSessionManager.fandomService.getSearchSuggestions(wikiId, query)
                .map {
                    val response = it.body()
                    if (it.isSuccessful && response != null) {
                        SearchResult.Success(query, response.items.map { item -> item.title })
                    } else {
                        SearchResult.Error
                    }
                }
                .onErrorReturn { SearchResult.Error }
    }
}
