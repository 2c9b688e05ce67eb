/*
 * Reads the stored notifications that fall in the do-not-disturb range and turns each into a
 * NotificationItem. The first PushActionHandler that matches each item builds an InAppMessage, and
 * the list of messages goes to NotificationDispatcher on the main thread. Subscriptions are kept
 * in one CompositeDisposable, which dispose() clears.
 */
package app.notification5

import app.donotdisturb.DoNotDisturbPreferences
import app.inappmessage.InAppMessage
import app.notification2.NotificationDao
import app.notification3.NotificationDispatcher
import app.notification3.PushActionHandler
import app.notifications.model.NotificationItem
import app.notifications.model.toNotificationItem
import app.ui.extensions.addTo
import io.reactivex.disposables.CompositeDisposable
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Maybe
import io.reactivex.Observable

class NotificationPresenter(
        private val notificationDao: NotificationDao,
        private val notificationCreator: NotificationDispatcher,
        private val notificationsPreferences: DoNotDisturbPreferences,
        private val actionHandlers: Set<PushActionHandler>,
        private val schedulerProvider: SchedulerProvider
) {

    private val disposables = CompositeDisposable()

    fun dispose() {
        // clear() disposes the current subscriptions but leaves the container usable, so present()
        // can be called again afterwards.
        disposables.clear()
    }

    /**
     * If several handlers match the action, only the first in the set's iteration order builds the
     * payload. No match, or a handler returning null, falls back to Maybe.empty().
     */
    private fun resolvePayload(notificationItem: NotificationItem): Maybe<InAppMessage> {
        val action = notificationItem.action
        val payload = actionHandlers.firstOrNull {
            it.matchesAction(action)
        }?.createPayload(notificationItem)

        return payload ?: Maybe.empty()
    }

    /**
     * Items whose Maybe is empty are dropped, so the result can be shorter than the input, and an
     * empty input gives an empty list.
     */
    private fun parseItems(list: List<NotificationItem>) =
        Observable.fromIterable(list).flatMapMaybe { notificationItem ->
            resolvePayload(notificationItem)
        }.toList()

    fun present(callback: () -> Unit) {
        val dndRange = notificationsPreferences.doNotDisturbRange

        // firstOrError keeps only the first emitted list. A source that completes without emitting
        // raises an error, and onErrorReturn below turns that error into an empty list.
        notificationDao
            .getNotificationsBetween(dndRange.start, dndRange.end)
            .firstOrError()
            .observeOn(schedulerProvider.computation())
            .map { notifications ->
                notifications.map { notification ->
                    notification.toNotificationItem()
                }
            }
            .flatMap {
                parseItems(it)
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .onErrorReturn { emptyList() }
            .flatMapCompletable { payloads ->
                notificationCreator.processSummaryPayloads(payloads)
            }
            .doOnComplete {
                // This runs only when processSummaryPayloads completes without an error.
                callback()
            }
            .subscribe()
            .addTo(disposables)
    }

}
