/*
 * A footer row for search results, showing a loader, an error or a network error.
 */
package com.midelin.app.wiki.search.model

import com.cydanix.commons.recycler.adapter.AdapterItem

data class SearchResultFooterItem(val type: Type) : AdapterItem {

    override fun getAdapterId(): Int {
        return hashCode()
    }

    enum class Type {
        LOADER,
        ERROR,
        NETWORK_ERROR
    }
}
