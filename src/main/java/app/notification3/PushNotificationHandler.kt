/*
 * Turns incoming push data into a shown notification, for logged-in users only. The action field
 * picks a handler, and its payload is saved, then filtered, then shown on the main scheduler.
 * Errors are logged and then dropped by the empty subscriber.
 */
package app.notification3

import app.inappmessage.InAppMessage
import callback.ErrorCallback
import notifications.data.NotificationSaver
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Maybe

class PushNotificationHandler(
    private val userStatusProvider: LoginStatusProvider,
    private val notificationCreator: NotificationDispatcher,
    private val actionHandlers: Set<PushActionHandler>,
    private val schedulerProvider: SchedulerProvider,
    private val errorLogger: ErrorCallback,
    private val notificationStore: NotificationSaver,
    private val notificationsPayloadFilter: NotificationsPayloadFilter
) {

    private fun resolvePayloads(data: Map<String, String>): Maybe<InAppMessage> {
        // Data without an action key yields an empty Maybe, so nothing is saved or shown.
        val action = data["action"] ?: return Maybe.empty()

        // If several handlers match, the Set's iteration order decides which one is used.
        return actionHandlers.firstOrNull { it.matchesAction(action) }?.createPayloadFromData(data)
            ?: Maybe.empty()
    }

    fun handleNotification(data: Map<String, String>) {
        if (!userStatusProvider.isLoggedIn()) return

        // Saving comes before filtering, so a payload is stored even when it is not delivered;
        // showNotification runs after success, after the switch to the main scheduler.
        resolvePayloads(data)
            .flatMap { notificationStore.savePayload(it).toMaybe() }
            .filter { notificationsPayloadFilter.shouldDeliver(it) }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .doAfterSuccess { notificationCreator.showNotification(it) }
            .doOnError { errorLogger.onError(Exception(it)) }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe({ }, { })
    }
}
