/*
 * Handles the intent fired when a notification is dismissed. It cancels that notification by id
 * and reports the dismissal with the push type and url. IntentService runs onHandleIntent on a
 * worker thread, one intent at a time, and createIntent builds the matching extras.
 */
package com.midelin.app.push.dismiss

import app.analytics4.EventsProvider
import android.app.IntentService
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Cancels a dismissed notification and tracks the dismissal.
 */
class DismissNotificationService : IntentService("DismissNotificationService"), KoinComponent {

    /**
     * Both dependencies are resolved through Koin when first used.
     */
    private val notificationManager: NotificationManager by inject()

    private val eventsProvider: EventsProvider by inject()


    override fun onHandleIntent(intent: Intent?) {
        intent ?: return

        val id = intent.getIntExtra(EXTRA_ID, -1)
        // A missing type or url ends handling early, so nothing is cancelled or tracked. A missing
        // id instead becomes -1, and that id is still cancelled.
        val type = intent.getStringExtra(EXTRA_TYPE) ?: return
        val url = intent.getStringExtra(EXTRA_URL) ?: return

        notificationManager.cancel(id)

        eventsProvider.pushNotificationEvents().dislike(type, url)
    }

    companion object {

        fun createIntent(context: Context, id: Int, type: String, url: String): Intent {
            return Intent(context, DismissNotificationService::class.java).apply {
                putExtra(EXTRA_ID, id)
                putExtra(EXTRA_TYPE, type)
                putExtra(EXTRA_URL, url)
            }
        }

        private const val EXTRA_ID = "DismissNotificationService:push-id"

        private const val EXTRA_TYPE = "DismissNotificationService:push-type"

        private const val EXTRA_URL = "DismissNotificationService:push-url"
    }
}
