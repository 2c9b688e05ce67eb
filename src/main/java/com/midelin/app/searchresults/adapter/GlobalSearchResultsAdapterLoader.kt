/*
 * Supplies the search-specific list states to the shared AdapterLoader base: a loader row while
 * fetching, an error row on failure and an empty-state item built from the query.
 */
package com.midelin.app.searchresults.adapter

import com.midelin.app.searchresults.adapter.GlobalSearchResultsStatusItem.Type.ERROR
import com.midelin.app.searchresults.adapter.GlobalSearchResultsStatusItem.Type.LOADER
import com.midelin.app.searchresults.adapter.GlobalSearchResultsStatusItem.Type.NETWORK_ERROR
import com.midelin.app.shared.ConnectionManager
import com.midelin.app.shared.adapter.GenericItemFactory
import com.midelin.app.shared.loader.AdapterLoader
import com.midelin.app.shared.loader.ItemLoader
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.recycler.adapter.AdapterItem

class GlobalSearchResultsAdapterLoader(
    itemLoader: ItemLoader,
    schedulerProvider: SchedulerProvider,
    private val query: String,
    private val connectionManager: ConnectionManager,
    private val genericItemFactory: GenericItemFactory
) : AdapterLoader(itemLoader, schedulerProvider) {

    /**
     * With nothing loaded yet the loader fills the screen; otherwise a compact loader is appended
     * after the existing rows, so 10 results become 11 rows.
     */
    override fun getLoadingState(currentItems: List<AdapterItem>) =
        if (currentItems.isEmpty()) {
            listOf(GlobalSearchResultsStatusItem(LOADER, true))
        } else {
            currentItems + GlobalSearchResultsStatusItem(LOADER, false)
        }

    /**
     * Loaded items are dropped and replaced by one error row, fullscreen only when nothing had
     * been loaded; no connection selects NETWORK_ERROR, anything else ERROR.
     */
    override fun getErrorState(currentItems: List<AdapterItem>): List<AdapterItem> {
        val type = if (!connectionManager.isConnected()) NETWORK_ERROR else ERROR
        return listOf(GlobalSearchResultsStatusItem(type, currentItems.isEmpty()))
    }

    override fun getEmptyState(): List<AdapterItem> {
        val emptyStateItem = genericItemFactory.getGlobalSearchEmptyState(query)
        return listOf(emptyStateItem)
    }
}
