/*
 * Records notification-screen analytics under "app-notifications". Its open-post actions and
 * labels match AppDiscussionsEvents, so only the category tells them apart.
 */
package app.analytics4

import analytics.dummy.EventTracker

class AppNotificationsEvents(eventTracker: EventTracker) :
        BaseTracker(eventTracker, "app-notifications") {
    fun openAnnouncement() = trackEvent("open-announcement", "onsite-announcement")
    fun openNotification() = trackEvent("open-post", "onsite-notification")
    /**
     * The caller's type string becomes the label as is.
     */
    fun openLocalNotification(type: String) = trackEvent("open-local-notification", type)
    fun pullRefresh() = trackEvent("pull", "refresh-pull")
    fun openAtMentionPost() = trackEvent("open-post", "onsite-notification.at-mention-post")
    fun openAtMentionReply() = trackEvent("open-post", "onsite-notification.at-mention-reply")
}
