/*
 * Search outcome: hits with the response's batches count, NoResults for an empty list, or Error.
 */
package com.midelin.app.wiki.api.loader

sealed class SearchBaseResult {
    data class Success(val items: List<SearchBaseItem>, val batches: Int) : SearchBaseResult()
    object NoResults : SearchBaseResult()
    object Error : SearchBaseResult()
}
