package search

import io.reactivex.Single

/**
 * Runs a text search and emits its result once.
 */
interface SearchService {
    fun search(query: String): Single<SearchResult>
}
