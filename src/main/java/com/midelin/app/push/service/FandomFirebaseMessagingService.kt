/*
 * Handles Firebase Cloud Messaging callbacks. Each incoming message's data map goes to the
 * notification handler, and 250 ms later a session refresh runs on the main scheduler. Each new
 * token goes to the device registrar. All collaborators are fetched from Koin on first use rather
 * than at construction.
 */
package com.midelin.app.push.service

import app.extensions.subscribeCallback
import app.listeners.SessionController
import app.notification3.PushNotificationHandler
import app.push3.PushDeviceRegistrar
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent

class FandomFirebaseMessagingService : FirebaseMessagingService(), KoinComponent {
    /**
     * The synchronized lazy lookup resolves each dependency once, even when callbacks arrive on
     * different threads.
     */
    private val messageHandler: PushNotificationHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get()
    }

    private val sessionController: SessionController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get()
    }

    private val schedulerProvider: SchedulerProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get()
    }

    private val tokenRegistrar: PushDeviceRegistrar by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val data = message.data
        messageHandler.handleNotification(data)
        scheduleDelayedSync()
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        tokenRegistrar.onTokenChanged(token)
    }

    private fun scheduleDelayedSync() {
        // delay runs its timer on RxJava's computation scheduler by default, so observeOn moves
        // the refresh callback to the main thread.
        val delayed = Single.just(Unit)
            .delay(250, TimeUnit.MILLISECONDS)
            .observeOn(schedulerProvider.main())

        delayed.subscribeCallback {
            sessionController.onNotificationRefreshRequested()
        }
    }
}
