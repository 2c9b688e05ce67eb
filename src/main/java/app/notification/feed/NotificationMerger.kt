/*
 * Merges on-site notifications from the API with locally stored ones into a single list ordered by
 * date. When the local Single succeeds, mergeWith concatenates both item lists and sorts them with
 * DateComparator. It then combines the API result's remote page key with the database result's
 * local key.
 */
package app.notification.feed

import app.list.ListItem
import app.notifications.model.NotificationItem
import app.paging.LoadResult
import app.paging.PageKey
import io.reactivex.Single
import java.util.Date
import notifications4.OnSiteNotificationItem

class NotificationMerger {

    class DateComparator : Comparator<ListItem> {
        /**
         * Compares b against a, which gives descending order. With a at 10:00 and b at 09:00 the
         * result is negative, so a comes first. Items of any other type get Date(0) and sort last.
         */
        override fun compare(a: ListItem, b: ListItem): Int {
            return compareValues(
                when (b) {
                    is OnSiteNotificationItem -> b.date
                    is NotificationItem -> b.receivedDate
                    else -> Date(0)
                }, when (a) {
                    is OnSiteNotificationItem -> a.date
                    is NotificationItem -> a.receivedDate
                    else -> Date(0)
                }
            )
        }
    }

    fun mergeWith(
        apiResult: LoadResult.Success,
        localNotifications: Single<LoadResult>
    ): Single<LoadResult> {
        return localNotifications.map {
            // A failed local load drops only the local part, and the API items and key pass
            // through unchanged.
            when (it) {
                is LoadResult.Success -> mergeResults(apiResult, it)
                is LoadResult.Error -> apiResult
            }
        }
    }

    private fun mergeResults(
        apiResult: LoadResult.Success,
        dbResult: LoadResult.Success
    ): LoadResult {
        // Newest first
        val mergedList = (apiResult.items + dbResult.items).sortedWith(DateComparator())
        val mergedKey = PageKey.create(
            remote = apiResult.nextPage?.remoteKey(),
            local = dbResult.nextPage?.localKey()
        )
        return LoadResult.Success(
            items = mergedList,
            nextPage = mergedKey
        )
    }
}
