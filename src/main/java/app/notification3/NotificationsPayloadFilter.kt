/*
 * Decides whether a saved push payload is shown and tracks an event when it is held back. Default
 * content is blocked by system-disabled notifications or by the active do-not-disturb preference.
 * Alternate content is blocked only by disabled notifications. isSuppressed reports the preference
 * on its own.
 */
package app.notification3

import androidx.core.app.NotificationManagerCompat
import app.analytics4.EventsProvider
import app.donotdisturb.DoNotDisturbPreferences
import app.inappmessage.AlternateContentType
import app.inappmessage.DefaultContentType
import app.inappmessage.InAppMessage

class NotificationsPayloadFilter(
    private val notificationManager: NotificationManagerCompat,
    private val notificationsPreferences: DoNotDisturbPreferences,
    private var tracker: EventsProvider
) {

    private fun areNotificationsEnabled(): Boolean {
        return notificationManager.areNotificationsEnabled()
    }

    /**
     * Disabled notifications are checked first, so when both conditions hold, only the disabled
     * event is tracked. The result is true only when notifications are enabled and the preference
     * is inactive.
     */
    private fun handleWithPreferences(requestId: String): Boolean {
        val notificationDisabled = areNotificationsEnabled().not()
        val isDndEnabled = notificationsPreferences.isActive

        if (notificationDisabled) {
            tracker.pushNotificationEvents().disabled(requestId)
        } else if (isDndEnabled) {
            tracker.pushNotificationEvents().skipped(requestId)
        }

        return notificationDisabled.not() && isDndEnabled.not()
    }

    private fun handleWhenDisabled(requestId: String): Boolean {
        val notificationDisabled = areNotificationsEnabled().not()
        if (notificationDisabled) tracker.pushNotificationEvents().disabled(requestId)
        return notificationDisabled.not()
    }

    fun shouldDeliver(notificationPayload: InAppMessage): Boolean {
        val requestId = notificationPayload.requestId
        return when (notificationPayload.contentType) {
            is AlternateContentType -> handleWhenDisabled(requestId)
            is DefaultContentType -> handleWithPreferences(requestId)
        }
    }

    /**
     * Returns true when the do-not-disturb preference is not active.
     */
    fun isSuppressed() = notificationsPreferences.isActive.not()
}
