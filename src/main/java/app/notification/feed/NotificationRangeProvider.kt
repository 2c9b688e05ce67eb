/*
 * Computes the date window for the next local notification query. The end comes from the page
 * key's local part or the current time. The start depends on whether remote pages remain.
 */
package app.notification.feed

import app.device.DateUtils2
import app.paging.PageKey
import java.util.Date
import notifications4.OnSiteNotificationItem

class NotificationRangeProvider(private val timeProvider: DateUtils2) {

    fun getRange(
        nextPage: PageKey,
        list: List<OnSiteNotificationItem>
    ): Range = Range(
        minDate = resolveLowerBound(list, nextPage),
        maxDate = nextPageDate(nextPage)
    )

    companion object {
        private const val RANGE_LIMIT = -30
    }

    private fun resolveLowerBound(
        onSiteNotifications: List<OnSiteNotificationItem>,
        nextPage: PageKey,
    ): Date {
        //If pagination is finished search from 30 days ago
        val lowerBound = timeProvider.addDays(timeProvider.getNowDate(), RANGE_LIMIT)
        // When remote pages remain, the start is the oldest on-site date newer than the 30-day
        // bound. For example, items 2, 5 and 40 days old give a start 5 days ago. If no item
        // qualifies, the bound itself is used.
        if (!nextPage.hasRemote()) {
            return lowerBound
        }
        //Otherwise search from last piece of api notifications
        return (onSiteNotifications.filter { it.date.after(lowerBound) }.minByOrNull { it.date }
            ?: return lowerBound).date
    }

    private fun nextPageDate(nextPage: PageKey): Date {
        // The local key holds epoch millis as text; without one, the window ends now.
        return if (nextPage.hasLocal()) Date(nextPage.localKey().toLong()) else timeProvider.getNowDate()
    }

}
