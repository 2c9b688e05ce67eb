/*
 * Row for loading and error states; its adapter id is the data class hash, so an equal type and
 * fullscreen flag give equal ids.
 */
package com.midelin.app.searchresults.adapter

import com.cydanix.commons.recycler.adapter.AdapterItem

data class GlobalSearchResultsStatusItem(
    val type: Type,
    val isFullscreen: Boolean
) : AdapterItem {
    enum class Type {
        LOADER,
        ERROR,
        NETWORK_ERROR
    }

    override fun getAdapterId() = hashCode()
}
