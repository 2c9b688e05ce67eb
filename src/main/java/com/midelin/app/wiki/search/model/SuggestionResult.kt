/*
 * Pairs a query with its suggestion rows. The adapter id hashes both fields.
 */
package com.midelin.app.wiki.search.model

import com.cydanix.commons.recycler.adapter.AdapterItem

data class SuggestionResult(
    val query: String,
    val suggestions: List<AdapterItem>
) : AdapterItem {
    override fun getAdapterId(): Int {
        return hashCode()
    }
}
