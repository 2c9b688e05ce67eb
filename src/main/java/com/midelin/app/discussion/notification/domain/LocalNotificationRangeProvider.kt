package com.midelin.app.discussion.notification.domain

import com.midelin.app.discussion.notification.data.OnSiteNotificationItem
import com.midelin.app.shared.TimeProvider
import com.midelin.app.shared.loader.NextPage
import java.util.Date
import javax.inject.Inject

class LocalNotificationRangeProvider @Inject constructor(private val timeProvider: TimeProvider) {

    private fun getMinDate(onsiteNotificationItems: List<OnSiteNotificationItem>, nextPage: NextPage): Date {
        val defaultMinDate = timeProvider.addDays(timeProvider.nowDate(), MIN_LIMIT)
        if (!nextPage.hasRemote()) {
            return defaultMinDate
        }

        return onsiteNotificationItems
                .filter { it.date.after(defaultMinDate) }
                .minBy { it.date }
                ?.date
                ?: defaultMinDate
    }

    private fun getMaxDate(nextPage: NextPage): Date {
        return when {
            nextPage.hasLocal() -> Date(nextPage.local().toLong())
            else -> timeProvider.nowDate()
        }
    }

    fun getDateRange(nextPage: NextPage, list: List<OnSiteNotificationItem>): Range {
        val minDate = getMinDate(list, nextPage)
        val maxDate = getMaxDate(nextPage)

        return Range(minDate, maxDate)
    }

    companion object {
        const val MIN_LIMIT = -30
    }
}
