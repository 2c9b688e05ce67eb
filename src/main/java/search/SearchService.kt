package search

import zs.u_2

/**
 * Results are either matched titles or a bare Error value.
 */
interface SearchService {
    fun search(query: String): u_2<SearchResult>
}
