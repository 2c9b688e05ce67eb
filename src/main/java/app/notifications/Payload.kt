/*
 * Models two notification kinds as a sealed hierarchy, so a when over NotificationPayload can
 * match both exhaustively.
 */
package app.notifications

import notifications4.NotificationAction
import notifications4.NotificationType

sealed class NotificationPayload {

    data class InboxNotificationPayload(
        val id: String,
        val action: String,
        val url: String?,
        val slug: String?,
        val interestId: String?,
        val isRead: Boolean,
        val deeplinkData: String?,
        val deeplinkType: String?,
    ) : NotificationPayload()

    /**
     * isGlobal is private, hidden from callers yet still counted in the generated equals,
     * hashCode, copy and toString.
     */
    data class OnSiteNotificationPayload(
        val action: NotificationAction,
        val type: NotificationType,
        private val isGlobal: Boolean,
        val eventUri: String,
        val referredContentUri: String,
        val siteId: String,
        val isRead: Boolean,
    ) : NotificationPayload()
}
