package app.notifications

import notifications4.NotificationAction
import notifications4.NotificationType

sealed class Payload {

    /**
     * Data class equality compares every field, so the same id with a different isRead counts as a
     * different payload.
     */
    data class NotificationPayload(
        val id: String,
        val action: String,
        val url: String?,
        val slug: String?,
        val interestId: String?,
        val isRead: Boolean,
        val deeplinkData: String?,
        val deeplinkType: String?,
    ) : Payload()

    /**
     * isGlobal cannot be read from outside, but it still takes part in equals, hashCode and
     * toString.
     */
    data class OnSiteNotificationPayload(
        val action: NotificationAction,
        val type: NotificationType,
        private val isGlobal: Boolean,
        val eventUri: String,
        val referredContentUri: String,
        val siteId: String,
        val isRead: Boolean,
    ) : Payload()
}
