/*
 * Converts model notification items into the NotificationPayload subtypes that
 * NotificationClickHandler consumes.
 */
package app.notifications

import app.notifications.model.NotificationItem
import notifications4.OnSiteNotificationItem

fun OnSiteNotificationItem.toGroupNotificationItem() =
    NotificationPayload.OnSiteNotificationPayload(
        action, type, true, eventUri,
        referredContentUri, siteId, isRead
    )

fun NotificationItem.toFeedNotificationItem(): NotificationPayload =
    NotificationPayload.InboxNotificationPayload(
        id, action, url, slug, interestId,
        isRead, deeplinkData, deeplinkType
    )
