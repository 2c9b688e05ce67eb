/*
 * Turns a push data map into a stored and possibly displayed notification. handleMessage first
 * checks userStatusProvider, gets a payload from the matching PushActionHandler through
 * getActionPayload, saves it, filters it, and passes it to notificationCreator on the main
 * scheduler.
 */
package com.midelin.app.push.handler

import com.midelin.app.logger.ErrorLogger
import com.midelin.app.push.domain.NotificationStore
import com.midelin.app.push.handler.payload.NotificationPayload
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Maybe

class FirebaseMessageHandler(
    private val userStatusProvider: UserStatusProvider,
    private val notificationCreator: NotificationCreator,
    private val actionHandlers: Set<PushActionHandler>,
    private val schedulerProvider: SchedulerProvider,
    private val errorLogger: ErrorLogger,
    private val notificationStore: NotificationStore,
    private val notificationsPayloadFilter: NotificationPayloadFilter
) {

    fun handleMessage(data: Map<String, String>) {
        if (!userStatusProvider.canDisplayMessageToUser()) {
            return
        }

        // Each payload is saved before filtering, so one that shouldDisplay rejects is still
        // stored.
        getActionPayload(data)
            .flatMapSingle {
                notificationStore.save(it)
            }
            .filter {
                notificationsPayloadFilter.shouldDisplay(it)
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .doAfterSuccess {
                notificationCreator.processPayload(it)
            }
            .doOnError {
                errorLogger.log(Exception(it))
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe({ }, { })
    }

    private fun getActionPayload(data: Map<String, String>): Maybe<NotificationPayload> {
        // A missing "action" key, or no handler that claims it, yields Maybe.never(), so nothing
        // is saved or shown. If several handlers match, the first in the set's iteration order
        // wins.
        val action = data["action"] ?: return Maybe.never()

        return actionHandlers
            .firstOrNull { it.isHandlingAction(action) }
            ?.createNotificationPayload(data) ?: Maybe.never()
    }
}
