/*
 * Marks notifications as read, remotely for the configured site IDs or by URI, and locally by ID
 * through the DAO. Remote calls share one pipeline from handleResponse, which runs the request on
 * IO, observes on main, and turns the HTTP outcome into a MarkReadResult. markAll runs the remote
 * request and the local clear together and reports only the remote result.
 */
package app.notification

import app.network.ConnectivityChecker
import app.notification2.NotificationDao
import com.midelin.core.scheduler.SchedulerProvider
import com.midelin.app.api.notification.MarkAllAsReadBody
import io.reactivex.Single
import notifications2.NotificationApi
import retrofit2.Response

class NotificationReadRepository(
        private val siteIds : List<String>,
        private val onSiteNotificationService : NotificationApi,
        private val notificationDao : NotificationDao,
        private val schedulerProvider: SchedulerProvider,
        private val connectionManager : ConnectivityChecker) {

    fun markAll() : Single<MarkReadResult> {
        val requestAll = requestMarkAllAsRead()
        fun clearStoreDependingOnBackend() = clearLocalNotifications()
        // zip subscribes to both Singles. Because both swallow errors, it emits the request's
        // result once the clear has also finished.
        return Single.zip(requestAll, clearStoreDependingOnBackend()) { result, _ -> result }
    }

    private fun handleResponse(): (Single<Response<Void>>) -> Single<MarkReadResult> {
        // A non-2xx response counts as Failed, not as an error.
        fun markEvent(response: Response<Void>) =
                if (response.isSuccessful) MarkReadResult.Success else MarkReadResult.Failed
        // Connectivity is checked when the error arrives: offline gives NoConnection, and online
        // gives Failed.
        fun eventWhenError() = if (connectionManager.isOnline()) MarkReadResult.Failed else MarkReadResult.NoConnection
        return { single ->
            single
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.main())
                    .map(::markEvent)
                    .onErrorReturn { eventWhenError() }
        }
    }

    // Local notifications are only cleared when no specific sites were given.
    private fun clearLocalNotifications(): Single<Unit> = if (siteIds.isNotEmpty()) {
        // With site IDs such as ["a"], nothing local is touched and this completes at once.
        Single.just(Unit)
    } else {
        Single
                .fromCallable { notificationDao.removeAll() }
                .onErrorReturn { }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
    }


    private fun requestMarkAllAsRead(): Single<MarkReadResult> = onSiteNotificationService
            .markAllAsRead(MarkAllAsReadBody(siteIds))
            .let(handleResponse())

    fun markUrisAsRead(uris: List<String>): Single<MarkReadResult> = onSiteNotificationService
            .markAsReadByUri(uris)
            .let(handleResponse())

    /**
     * Local only: DAO errors become Failed, never NoConnection.
     */
    fun markAsRead(id: String): Single<MarkReadResult> = Single.fromCallable<MarkReadResult> {
        notificationDao.markAsRead(id)
        MarkReadResult.Success
    }
            .onErrorReturn { MarkReadResult.Failed }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
}
