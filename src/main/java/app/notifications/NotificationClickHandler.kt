/*
 * Records an analytics event when a notification item is clicked. onNotificationItemClick branches
 * on the payload subtype: inbox payloads report their action through appNotificationsEvents, while
 * on-site payloads go to dispatchSiteNotification. That method picks the event group from the
 * payload given to the constructor, not from the clicked item. Both on-site trackers check the
 * type before the action, so an announcement whose action is a mention is recorded as an
 * announcement.
 */
package app.notifications

import app.analytics4.EventsProvider
import notifications4.NotificationAction
import notifications4.NotificationType

class NotificationClickHandler(
    private val onSiteNotificationPayload: OnSiteNotificationPayload,
    private val tracker: EventsProvider
) {

    private fun trackFeedNotification(notification: NotificationPayload.InboxNotificationPayload) {
        tracker.appNotificationsEvents().openLocalNotification(notification.action)
    }

    private fun trackOnSiteNotification(notification: NotificationPayload.OnSiteNotificationPayload) {
        // The branches are checked in order, so ANNOUNCEMENT wins over any action. Any action
        // other than the two mention kinds falls to the generic openNotification event.
        when {
            notification.type == NotificationType.ANNOUNCEMENT ->
                tracker.appDiscussionsEvents().openAnnouncement()
            notification.action == NotificationAction.MENTION_THREAD ->
                tracker.appDiscussionsEvents().openAtMentionPost()
            notification.action == NotificationAction.MENTION_REPLY ->
                tracker.appDiscussionsEvents().openAtMentionReply()
            else -> tracker.appDiscussionsEvents().openNotification()
        }
    }

    /**
     * Uses the same branch order as trackOnSiteNotification but reports to appNotificationsEvents
     * instead of appDiscussionsEvents.
     */
    private fun trackSiteNotificationView(notification: NotificationPayload.OnSiteNotificationPayload) {
        when {
            notification.type == NotificationType.ANNOUNCEMENT ->
                tracker.appNotificationsEvents().openAnnouncement()
            notification.action == NotificationAction.MENTION_THREAD ->
                tracker.appNotificationsEvents().openAtMentionPost()
            notification.action == NotificationAction.MENTION_REPLY ->
                tracker.appNotificationsEvents().openAtMentionReply()
            else -> tracker.appNotificationsEvents().openNotification()
        }
    }

    private fun dispatchSiteNotification(notification: NotificationPayload.OnSiteNotificationPayload) {
        // The choice depends on this handler's payload, not on the clicked item's siteId. With no
        // site id, events go to appNotificationsEvents; otherwise they go to appDiscussionsEvents().
        if (onSiteNotificationPayload.hasNoSiteId) {
            trackSiteNotificationView(notification)
        } else {
            trackOnSiteNotification(notification)
        }
    }

    fun onNotificationItemClick(notificationItem: NotificationPayload) {
        // A payload of any other subtype matches neither branch and records no event.
        if (notificationItem is NotificationPayload.InboxNotificationPayload)
            trackFeedNotification(notificationItem)
        else if (notificationItem is NotificationPayload.OnSiteNotificationPayload)
            dispatchSiteNotification(notificationItem)
    }
}
