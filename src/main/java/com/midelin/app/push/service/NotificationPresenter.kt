/*
 * Reads the unread stored notifications in the preferences' range once and maps each through the
 * first PushActionHandler that accepts its action. It then hands the resulting payloads to
 * NotificationCreator as summary payloads. The work runs off the main thread and finishes on the
 * main scheduler. The callback fires on success, on error, or on disposal. Subscriptions live in
 * one CompositeDisposable that clearDisposable clears.
 */
package com.midelin.app.push.service

import android.annotation.SuppressLint
import com.midelin.app.push.data.NotificationItem
import com.midelin.app.push.data.toNotificationItem
import com.midelin.app.push.database.NotificationDao
import com.midelin.app.push.handler.NotificationCreator
import com.midelin.app.push.handler.PushActionHandler
import com.midelin.app.push.handler.payload.NotificationPayload
import com.midelin.app.settings.notifications.NotificationsPreferences
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.extensions.addTo
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class NotificationPresenter @Inject constructor(
    private val notificationDao: NotificationDao,
    private val notificationCreator: NotificationCreator,
    private val notificationsPreferences: NotificationsPreferences,
    private val actionHandlers: Set<@JvmSuppressWildcards PushActionHandler>,
    private val schedulerProvider: SchedulerProvider
) {

    private val compositeDisposable = CompositeDisposable()

    @SuppressLint("CheckResult")
    fun present(callback: () -> Unit) {
        val (startTime, endTime) = notificationsPreferences.getRange()
        // Only the first emission of the DAO stream is used. An empty stream or any upstream
        // failure becomes an empty list through onErrorReturn, so processSummaryPayloads still
        // runs.
        notificationDao.selectUnread(startTime, endTime)
            .firstOrError()
            .observeOn(schedulerProvider.computation())
            .map { it.map { model -> model.toNotificationItem() } }
            .flatMap { parseToNotificationPayload(it) }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .onErrorReturn { emptyList() }
            .flatMapCompletable { notificationCreator.processSummaryPayloads(it) }
            .doFinally { callback() }
            .subscribe()
            .addTo(compositeDisposable)
    }

    /**
     * Clearing disposes any running present chain, and doFinally then still invokes that chain's
     * callback.
     */
    fun clearDisposable() {
        compositeDisposable.clear()
    }

    /**
     * Items whose handler yields an empty Maybe, or that have no handler, are dropped from the
     * list.
     */
    private fun parseToNotificationPayload(grouped: List<NotificationItem>): Single<List<NotificationPayload>> {
        return Observable.fromIterable(grouped)
            .flatMapMaybe { getActionPayload(it) }
            .toList()
    }

    private fun getActionPayload(notificationItem: NotificationItem): Maybe<NotificationPayload> {
        val actionName = notificationItem.action
        // When several handlers accept the same action, the first one in the set's iteration order
        // wins.
        val supportingHandler = actionHandlers.firstOrNull { handler ->
            handler.isHandlingAction(actionName)
        }
        // items without a handler are skipped
        return supportingHandler?.createNotificationPayload(notificationItem) ?: Maybe.empty()
    }
}
