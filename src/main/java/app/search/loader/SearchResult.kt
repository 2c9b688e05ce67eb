/*
 * Success carries the hits plus the batch count, while Empty and Error are singletons.
 */
package app.search.loader

sealed class SearchResult {
    data class Success(val items: List<SearchBaseItem>, val batches: Int) : SearchResult()
    object Empty : SearchResult()
    object Error : SearchResult()
}
