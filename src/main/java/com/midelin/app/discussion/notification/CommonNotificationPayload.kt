/*
 * Sealed hierarchy with two notification payload shapes, so a when over it can be exhaustive.
 * NotificationPayload uses a string action, a nullable url and optional slug, interest and
 * deeplink fields. OnSiteNotificationPayload uses a typed action and type, event and content URIs,
 * and a site id.
 */
package com.midelin.app.discussion.notification

import com.midelin.app.discussion.notification.data.NotificationItemAction
import com.midelin.app.discussion.notification.data.NotificationType

sealed class CommonNotificationPayload {
    data class NotificationPayload(
        val id: String,
        val action: String,
        val url: String?,
        val slug: String? = null,
        val interestId: String? = null,
        val isRead: Boolean,
        val deeplinkData: String? = null,
        val deeplinkType: String? = null
    ) : CommonNotificationPayload()

    data class OnSiteNotificationPayload(
        val action: NotificationItemAction,
        val type: NotificationType,
        val isGlobal: Boolean,
        val eventUri: String,
        val referredContentUri: String,
        val siteId: String,
        val isRead: Boolean
    ) : CommonNotificationPayload()
}
