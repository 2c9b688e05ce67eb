/*
 * Outcome of one search batch: items with the total batch count, no results, or failure.
 */
package com.midelin.app.wiki.search.result

import com.cydanix.commons.recycler.adapter.AdapterItem

sealed class SearchResult {
    data class Success(val items: List<AdapterItem>, val batches: Int) : SearchResult()
    object NoResults: SearchResult()
    object Error: SearchResult()
}
