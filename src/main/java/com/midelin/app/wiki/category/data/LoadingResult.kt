/*
 * Outcome of a page load: adapter rows with a nullable offset, an error message, or an empty
 * state.
 */
package com.midelin.app.wiki.category.data

import com.cydanix.commons.recycler.adapter.AdapterItem

sealed class LoadingResult {
    data class Success(val items: List<AdapterItem>, val offset: String?) : LoadingResult()
    data class Error(val message: String) : LoadingResult()
    object EmptyState : LoadingResult()
}
