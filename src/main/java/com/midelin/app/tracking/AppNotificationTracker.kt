/*
 * Reports notification taps and refreshes under the category "app-notifications", with one fixed
 * action/label pair per method. Several pairs match AppDiscussionTracker's exactly, and only the
 * different category keeps those events apart.
 */
package com.midelin.app.tracking

import com.cydanix.tracker.EventTracker

class AppNotificationTracker(eventTracker: EventTracker)
    : CategoryTracker(eventTracker, "app-notifications") {

    /**
     * @param type specify which notification
     */
    fun openLocalNotification(type: String) {
        // The caller's type string is passed through unchanged as the label.
        onEvent("open-local-notification", type)
    }

    fun openOnSiteAnnouncementNotification() {
        onEvent("open-announcement", "onsite-announcement")
    }

    fun openOnSitePostNotification() {
        onEvent("open-post", "onsite-notification")
    }

    fun openThreadMentionNotification() {
        onEvent("open-post", "onsite-notification.at-mention-post")
    }

    fun openReplyMentionNotification() {
        onEvent("open-post", "onsite-notification.at-mention-reply")
    }

    fun pullToRefresh() {
        onEvent("pull", "refresh-pull")
    }
}
