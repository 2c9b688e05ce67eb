/*
 * Loads a notification page by pairing the given on-site items with stored notifications from the
 * date window that NotificationRangeProvider computes. Both are then merged through
 * NotificationMerger, using the same nextPage key for the on-site part.
 */
package app.notification.feed

import app.list.ListItem
import app.notification2.NotificationDbModel
import app.notification2.NotificationDao
import app.notifications.model.toNotificationItem
import app.paging.LoadResult
import app.paging.PageKey
import io.reactivex.Single
import notifications4.OnSiteNotificationItem

class NotificationRepository(
    private val notificationDao: NotificationDao,
    private val merger: NotificationMerger,
    private val localNotificationRangeProvider: NotificationRangeProvider
) {

    fun loadPage(
        onsiteNotifications: List<OnSiteNotificationItem>,
        nextPage: PageKey
    ): Single<LoadResult> {
        val local = loadLocalPage(onsiteNotifications, nextPage)
        return merger.mergeWith(LoadResult.Success(onsiteNotifications, nextPage), local)
    }

    private fun loadLocalPage(
        onSiteNotifications: List<OnSiteNotificationItem>,
        nextPage: PageKey
    ): Single<LoadResult> {

        // The window's end is read from nextPage's local key. The line below creates that key for
        // the next page from the oldest on-site date in epoch millis as text, so 5000 ms gives
        // "5000" and is later parsed back to Date(5000). When the list is empty, the key is left
        // unset.
        val range = localNotificationRangeProvider.getRange(nextPage, onSiteNotifications)
        // Local page continues from the oldest on-site notification
        val localNextPage = PageKey.create(local = onSiteNotifications.minByOrNull { it.date }?.date?.time?.toString())

        // Only the first emission of the observed query is used.
        return notificationDao.observeNotificationsBetween(
            minDate = range.minDate,
            maxDateNotInclusive = range.maxDate
        ).map {
            it.map(NotificationDbModel::toNotificationItem)
        }.map<LoadResult> {
            // Once remote paging is finished, this local page is the last and gets an empty key.
            LoadResult.Success(
                items = it,
                nextPage = if (!nextPage.hasRemote()) PageKey.empty() else localNextPage
            )
        }.first(
            LoadResult.Success(
                items = emptyList(),
                nextPage = localNextPage
            )
        ).onErrorReturn {
            // A query error, like a query that completes without emitting, yields an empty page
            // that keeps localNextPage, so the merge still returns the on-site items.
            LoadResult.Success(
                items = emptyList(),
                nextPage = localNextPage
            )
        }
    }
}
