package com.midelin.app.discussion.notification.domain

import com.midelin.app.discussion.notification.data.OnSiteNotificationItem
import com.midelin.app.push.data.toNotificationItem
import com.midelin.app.push.database.NotificationDao
import com.midelin.app.shared.loader.NextPage
import com.midelin.app.shared.loader.Result
import io.reactivex.Single

class LocalNotificationItemLoader(private val notificationDao: NotificationDao,
                                  private val merger: NotificationMerger,
                                  private val localNotificationRangeProvider: LocalNotificationRangeProvider) {

    fun requestLocalNotifications(onsiteNotifications: List<OnSiteNotificationItem>, nextPage: NextPage): Single<Result> {
        return merger.mergeWith(
                apiResult = Result.Success(onsiteNotifications, nextPage),
                localNotifications = localNotifications(onsiteNotifications, nextPage)
        )
    }

    private fun localNotifications(onsiteNotifications: List<OnSiteNotificationItem>, nextPage: NextPage): Single<Result> {
        val (minDate, maxDate) = localNotificationRangeProvider.getDateRange(nextPage, onsiteNotifications)
        // The oldest on-site notification date becomes the local paging cursor
        val lowestDate = onsiteNotifications.minByOrNull { it.date }?.date?.time?.toString()
        val newNextPage = NextPage.build(local = lowestDate)

        return notificationDao.select(minDate = minDate, maxDateNotInclusive = maxDate)
                .map { notifications -> notifications.mapTo(mutableListOf(), { it.toNotificationItem() }) }
                .map { list ->
                    val page = if (!nextPage.hasRemote()) NextPage.none() else newNextPage
                    Result.Success(list, page) as Result
                }
                .first(Result.Success(emptyList(), newNextPage))
                .onErrorReturn { Result.Success(emptyList(), newNextPage) }
    }
}
