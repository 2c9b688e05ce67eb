/*
 * Describes a paged result source that emits adapter lists. Its default helpers add a loading or
 * error indicator. When nothing is shown yet the indicator is a single full-screen item; otherwise
 * it is a footer appended after the existing items.
 */
package com.midelin.app.wiki.search.result

import com.midelin.app.shared.ConnectionManager
import com.midelin.app.wiki.search.model.SearchResultFooterItem
import com.midelin.app.wiki.search.model.SearchResultFullScreenItem
import com.cydanix.commons.recycler.adapter.AdapterItem

import io.reactivex.Observable

interface ResultsLoader {

    /**
     * recoverFromError defaults to false and lets a caller ask for another attempt after a
     * failure.
     */
    fun request(recoverFromError: Boolean = false): Observable<List<AdapterItem>>

    fun getListWithLoader(items: List<AdapterItem>): List<AdapterItem> {
        return if (items.isEmpty()) {
            listOf(SearchResultFullScreenItem(SearchResultFullScreenItem.Type.LOADER))
        } else {
            items + SearchResultFooterItem(SearchResultFooterItem.Type.LOADER)
        }
    }

    /**
     * The error kind is read from connectionManager.isConnected at call time: disconnected gives
     * NETWORK_ERROR, connected gives ERROR.
     */
    fun getListWithError(items: List<AdapterItem>, connectionManager: ConnectionManager): List<AdapterItem> {
        return if (items.isEmpty()) {
            val type = if (connectionManager.isConnected)
                SearchResultFullScreenItem.Type.ERROR
            else
                SearchResultFullScreenItem.Type.NETWORK_ERROR
            listOf(SearchResultFullScreenItem(type))
        } else {
            val type = if (connectionManager.isConnected)
                SearchResultFooterItem.Type.ERROR
            else
                SearchResultFooterItem.Type.NETWORK_ERROR
            items + SearchResultFooterItem(type)
        }
    }
}
