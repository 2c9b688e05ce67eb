/*
 * Decides whether a notification payload is shown and reports each suppressed one to the tracker
 * under its request id. User content depends only on the system notification switch; media content
 * also needs silent mode to be off. shouldPlaySound reads the same silent-mode preference for the
 * sound decision.
 */
package com.midelin.app.push.handler

import androidx.core.app.NotificationManagerCompat
import com.midelin.app.push.handler.payload.MediaContent
import com.midelin.app.push.handler.payload.NotificationPayload
import com.midelin.app.push.handler.payload.UserContent
import com.midelin.app.settings.notifications.NotificationsPreferences
import com.midelin.app.tracking.Tracker
import javax.inject.Inject

class NotificationPayloadFilter @Inject
constructor(
    private val notificationManager: NotificationManagerCompat,
    private val notificationsPreferences: NotificationsPreferences,
    private var tracker: Tracker
) {

    // The when has no else, so it compiles only while these two branches cover every content type.
    fun shouldDisplay(notificationPayload: NotificationPayload): Boolean {
        val requestId = notificationPayload.requestId
        return when (notificationPayload.contentType) {
            is UserContent -> shouldDisplayUserNotification(requestId)
            is MediaContent -> shouldDisplayMediaNotification(requestId)
        }
    }

    fun shouldPlaySound() = !notificationsPreferences.isSilentModeOn()

    private fun shouldDisplayMediaNotification(requestId: String): Boolean {
        val notificationsEnabled = notificationsEnabled()
        val silentModeOn = notificationsPreferences.isSilentModeOn()

        // At most one event is tracked, and disabled takes precedence: with notifications off and
        // silent mode on, only disabled is recorded.
        when {
            !notificationsEnabled -> tracker.pushNotifications().disabled(requestId)
            silentModeOn -> tracker.pushNotifications().skipped(requestId)
        }
        return notificationsEnabled && !silentModeOn
    }

    // Silent mode is ignored here, so user content is hidden only when notifications are off
    // system-wide.
    private fun shouldDisplayUserNotification(requestId: String): Boolean {
        val notificationsEnabled = notificationsEnabled()

        if (!notificationsEnabled) tracker.pushNotifications().disabled(requestId)

        return notificationsEnabled
    }

    private fun notificationsEnabled() = notificationManager.areNotificationsEnabled()

}
