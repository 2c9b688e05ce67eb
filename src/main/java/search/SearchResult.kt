package search

/**
 * Outcome of a search: the query with titles, or a failure.
 */
sealed class SearchResult {
    data class Success(val query: String, val items: List<String>) : SearchResult()
    object Error : SearchResult()
}
