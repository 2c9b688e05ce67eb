/*
 * Maps a notification payload to a feed item, sending on-site payloads to the item mapper and
 * inbox payloads to the payload mapper.
 */
package app.notification

import app.feed.FeedItem
import app.feed.ItemMapper
import app.feed.PayloadMapper
import app.notifications.NotificationPayload

class NotificationItemRouter(
    private val onSiteNotificationItemHandler: ItemMapper,
    private val localNotificationItemHandler: PayloadMapper
) {

    fun route(item: NotificationPayload): FeedItem {
        // With no else branch, these two subtypes must cover every payload.
        return when (item) {
            is NotificationPayload.OnSiteNotificationPayload -> onSiteNotificationItemHandler.map(item)
            is NotificationPayload.InboxNotificationPayload -> localNotificationItemHandler.map(item)
        }
    }
}
