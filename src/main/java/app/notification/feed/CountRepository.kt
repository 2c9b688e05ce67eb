package app.notification.feed

import app.device.DateUtils2
import app.di20.ServiceProvider
import app.notification2.NotificationDao
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Single
import io.reactivex.functions.BiFunction

/**
 * Counts what the notifications list shows as new: the unread on-site notifications of the given sites on the server
 * (of every site when none is given) and, for the list of every site, the pushes kept on the device within the
 * list's thirty days. A failed request counts none.
 */
class CountRepository(
    private val serviceProvider: ServiceProvider,
    private val notificationDao: NotificationDao,
    private val schedulerProvider: SchedulerProvider,
    private val dateUtils: DateUtils2
) {

    fun load(siteIds: List<String>): Single<Int> {
        val remote = serviceProvider.notificationApi.getUnreadCount(siteIds, CONTENT_TYPES)
            .map { response -> response.body()?.unreadCount ?: 0 }
            .onErrorReturnItem(0)
        val local = if (siteIds.isEmpty()) {
            Single.fromCallable { notificationDao.countOlderThan(dateUtils.addDays(dateUtils.getNowDate(), LOCAL_RANGE_DAYS)) }
                .onErrorReturnItem(0)
        } else {
            Single.just(0)
        }
        return Single.zip(remote, local, BiFunction<Int, Int, Int> { onSite, kept -> onSite + kept })
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
    }

    private companion object {
        const val LOCAL_RANGE_DAYS = -30
        val CONTENT_TYPES = listOf("discussion-post", "discussion-upvote", "announcement-target", "post-at-mention", "thread-at-mention")
    }
}
