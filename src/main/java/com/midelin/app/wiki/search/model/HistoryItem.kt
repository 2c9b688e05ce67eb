/*
 * A history entry with a title and path. Its adapter id hashes both fields.
 */
package com.midelin.app.wiki.search.model

import com.cydanix.commons.recycler.adapter.AdapterItem

data class HistoryItem(
    val title: String,
    val path: String
) : AdapterItem {

    override fun getAdapterId(): Int {
        return hashCode()
    }
}
