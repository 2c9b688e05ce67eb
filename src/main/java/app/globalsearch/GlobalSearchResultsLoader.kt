/*
 * Supplies the list contents for a global search by overriding three hooks of PagedListPresenter
 * with fixed status rows. The first page is one search empty-state item built from the query.
 * Loading more yields a single error row. The loading state shows a spinner row, either alone or
 * after the items already shown.
 */
package app.globalsearch

import app.emptystate.EmptyStateFactory
import app.globalsearch.GlobalSearchResultsStatusItem.StatusType
import app.list.ListItem
import app.network.ConnectivityChecker
import app.paging.PageLoader
import app.paging.PagedListPresenter
import com.midelin.core.scheduler.SchedulerProvider

class GlobalSearchResultsLoader(
    itemLoader: PageLoader,
    schedulerProvider: SchedulerProvider,
    private val query: String,
    private val connectionManager: ConnectivityChecker,
    private val genericItemFactory: EmptyStateFactory
) : PagedListPresenter(itemLoader, schedulerProvider) {

    override fun loadFirstPage(): List<ListItem> = listOf(genericItemFactory.createSearchEmptyState(query))

    override fun loadMoreItems(currentItems: List<ListItem>): List<ListItem> {
        // The row's type depends on connectivity at the time of the call: offline gives
        // NETWORK_ERROR, online gives ERROR, and the row fills the screen only when nothing was
        // loaded yet.
        val type = if (!connectionManager.isOnline()) StatusType.NETWORK_ERROR else StatusType.ERROR
        return listOf(GlobalSearchResultsStatusItem(type, currentItems.isEmpty()))
    }

    override fun loadingState(currentItems: List<ListItem>): List<ListItem> {
        // With no items the loader fills the screen; otherwise a small loader is appended, e.g.
        // three results become three results plus one loader row.
        return if (currentItems.isEmpty()) {
            listOf(GlobalSearchResultsStatusItem(StatusType.LOADER, true))
        } else {
            currentItems + GlobalSearchResultsStatusItem(StatusType.LOADER, false)
        }
    }
}
