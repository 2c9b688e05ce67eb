/*
 * Records an analytics event for a notification the user opened. trackEvent splits on the payload
 * kind: local notifications go straight to the tracker with their action, and on-site ones are
 * routed by this use case's own OnSiteNotificationPayload. Its isGlobal() picks the notification
 * tracker (no site id) or the discussion tracker (site id set), so the same item is tracked
 * differently depending on how the use case was built. Within each tracker the item's type and
 * action pick one of four events.
 */
package com.midelin.app.discussion.notification

import com.midelin.app.discussion.notification.data.NotificationItemAction
import com.midelin.app.discussion.notification.data.NotificationType
import com.midelin.app.tracking.Tracker

class NotificationTrackingUseCase(
    private val onSiteNotificationPayload: OnSiteNotificationPayload,
    private val tracker: Tracker
) {

    fun trackEvent(notificationItem: CommonNotificationPayload) {
        // The when has no else, so each subtype of CommonNotificationPayload needs a branch here.
        when (notificationItem) {
            is CommonNotificationPayload.NotificationPayload -> trackLocalNotification(notificationItem)
            is CommonNotificationPayload.OnSiteNotificationPayload -> trackOnSiteNotification(notificationItem)
        }
    }

    private fun trackLocalNotification(item: CommonNotificationPayload.NotificationPayload) {
        tracker.appNotification().openLocalNotification(item.action)
    }

    private fun trackOnSiteNotification(item: CommonNotificationPayload.OnSiteNotificationPayload) {
        // The choice comes from the constructor payload, not from the item, so every on-site item
        // tracked by one instance takes the same branch.
        if (onSiteNotificationPayload.isGlobal()) {
            trackOnSiteGlobalNotification(item)
        } else {
            trackOnSiteDiscussionNotification(item)
        }
    }

    private fun trackOnSiteGlobalNotification(item: CommonNotificationPayload.OnSiteNotificationPayload) {
        when {
            // Type is checked before action, so an ANNOUNCEMENT whose action is MENTION_THREAD
            // still counts as an announcement.
            item.type == NotificationType.ANNOUNCEMENT -> {
                tracker.appNotification().openOnSiteAnnouncementNotification()
            }
            item.action == NotificationItemAction.MENTION_THREAD -> {
                tracker.appNotification().openThreadMentionNotification()
            }
            item.action == NotificationItemAction.MENTION_REPLY -> {
                tracker.appNotification().openReplyMentionNotification()
            }
            else -> {
                // Any on-site item that is neither an announcement nor a thread or reply mention
                // falls through to the generic post event.
                tracker.appNotification().openOnSitePostNotification()
            }
        }
    }

    private fun trackOnSiteDiscussionNotification(item: CommonNotificationPayload.OnSiteNotificationPayload) {
        // Same order as the global case (type, then the two mention actions, then a fallback), but
        // each event goes to the discussion tracker.
        when {
            item.type == NotificationType.ANNOUNCEMENT -> {
                tracker.appDiscussion().openAnnouncementPost()
            }
            item.action == NotificationItemAction.MENTION_THREAD -> {
                tracker.appDiscussion().openThreadMentionNotification()
            }
            item.action == NotificationItemAction.MENTION_REPLY -> {
                tracker.appDiscussion().openReplyMentionNotification()
            }
            else -> {
                tracker.appDiscussion().openNotificationPost()
            }
        }
    }
}
