/*
 * Marks notifications as read, either through the on-site notification service or in the
 * notification database, and reports a MarkAsReadResponse. All remote calls share one transformer.
 * It runs the call on the io scheduler, delivers the result on main, and maps HTTP status and
 * thrown errors to a response. Local writes use the same schedulers but catch their own
 * exceptions. Marking everything runs both paths and reports only the remote result.
 */
package com.midelin.app.discussion.notification.domain.usecase

import com.midelin.app.api.notification.MarkAllAsReadBody
import com.midelin.app.api.notification.OnSiteNotificationService
import com.midelin.app.push.database.NotificationDao
import com.midelin.app.shared.ConnectionManager
import com.midelin.core.scheduler.SchedulerProvider

import io.reactivex.Single

import javax.inject.Inject

import retrofit2.Response

class MarkAsReadUseCase @Inject constructor(
    private val siteIds: List<String>,
    private val onSiteNotificationService: OnSiteNotificationService,
    private val notificationDao: NotificationDao,
    private val schedulerProvider: SchedulerProvider,
    private val connectionManager: ConnectionManager
) {
    /**
     * zip waits for both singles and drops the database value. Each side ends in onErrorReturn, so
     * the zip itself never errors.
     */
    fun markAllAsRead(): Single<MarkAsReadResponse> = Single.zip(
        markAllAsReadRemotely(),
        markAllAsReadInDatabase()
    ) { response, _ -> response }

    fun markUriAsRead(uris: List<String>): Single<MarkAsReadResponse> = onSiteNotificationService
        .markAsRead(uris)
        .compose(handleResponse())

    /**
     * Any DAO exception becomes Failure. This path never yields NetworkError, because it makes no
     * network call.
     */
    fun markIdAsRead(id: String): Single<MarkAsReadResponse> = Single
        .fromCallable<MarkAsReadResponse> {
            notificationDao.markAsRead(id)
            MarkAsReadResponse.Success
        }
        .onErrorReturn { MarkAsReadResponse.Failure }
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.main())

    private fun markAllAsReadRemotely(): Single<MarkAsReadResponse> = onSiteNotificationService
        .markAllAsRead(MarkAllAsReadBody(siteIds))
        .compose(handleResponse())

    private fun markAllAsReadInDatabase(): Single<Unit> {
        // the local database is only cleared when no site ids are given
        return if (siteIds.isNotEmpty()) {
            Single.just(Unit)
        } else {
            // onErrorReturn turns a DAO exception into Unit, so a failed local write never changes
            // what markAllAsRead reports.
            Single
                .fromCallable {
                    notificationDao.markAllAsRead()
                }
                .onErrorReturn { }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
        }
    }

    private fun handleResponse(): (Single<Response<Void>>) -> Single<MarkAsReadResponse> =
        { observable: Single<Response<Void>> ->
            observable
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .map { response ->
                    if (response.isSuccessful) {
                        MarkAsReadResponse.Success
                    } else {
                        MarkAsReadResponse.Failure
                    }
                }
                .onErrorReturn {
                    // Thrown errors are classified by connectivity when they are handled:
                    // connected gives Failure, offline gives NetworkError. A non-2xx response is
                    // not an error here; map has already turned it into Failure.
                    if (connectionManager.isConnected()) {
                        MarkAsReadResponse.Failure
                    } else {
                        MarkAsReadResponse.NetworkError
                    }
                }
        }
}
