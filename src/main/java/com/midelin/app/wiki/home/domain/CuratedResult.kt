/*
 * Outcome of a curated fetch: adapter items to show, or one error item in their place.
 */
package com.midelin.app.wiki.home.domain

import com.cydanix.commons.recycler.adapter.AdapterItem

sealed class CuratedResult {
    data class Success(val items: List<AdapterItem>) : CuratedResult()
    data class Error(val errorItem: AdapterItem) : CuratedResult()
}
