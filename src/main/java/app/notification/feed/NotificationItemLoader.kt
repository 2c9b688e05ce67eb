/*
 * Supplies the fixed items of the paged notification list: a first page holding one empty-state
 * notification stamped with the current time, an error entry when more items are requested, and a
 * loading placeholder.
 */
package app.notification.feed

import app.feed.card2.EmptyStateCard
import app.feed.card2.ErrorCard
import app.feed4.ErrorItem
import app.feed4.LoadItem
import app.list.ListItem
import app.network.ConnectivityChecker
import app.paging.PageLoader
import app.paging.PagedListPresenter
import com.midelin.core.scheduler.SchedulerProvider
import notifications4.EmptyNotificationItem

class NotificationItemLoader(
    itemLoaderDiscussion: PageLoader,
    schedulerProvider: SchedulerProvider,
    private val connectionManager: ConnectivityChecker
) : PagedListPresenter(itemLoaderDiscussion, schedulerProvider) {

    override fun loadFirstPage(): List<ListItem> {
        return listOf(EmptyNotificationItem(System.currentTimeMillis()))
    }

    override fun loadMoreItems(currentItems: List<ListItem>): List<ListItem> {
        // The flag is the inverse of isOnline, so an offline device produces the network-error
        // variant.
        val isNetworkError = !connectionManager.isOnline()

        return listOf(if (currentItems.isEmpty()) ErrorCard(true, isNetworkError) else ErrorItem(isNetworkError))
    }

    /**
     * With no items, a full EmptyStateCard stands in. Otherwise a LoadItem indexed by the list
     * size is appended, so 4 items give LoadItem(4) at position 4.
     */
    override fun loadingState(currentItems: List<ListItem>): List<ListItem> {
        return if (currentItems.isEmpty()) {
            listOf(EmptyStateCard())
        } else {
            return currentItems + LoadItem(currentItems.size)
        }
    }
}
