/*
 * Bridges the discussions module's tracking hooks to the app tracker, forwarding push-open labels
 * and not-found site ids to their event groups.
 */
package com.midelin.app.tracking

import com.cydanix.discussions.tracker.DiscussionTracker

class FandomDiscussionTracker(private val tracker: Tracker) : DiscussionTracker() {
    override fun trackPushOpen(label: String) {
        tracker.pushNotifications().discussionOpen(label)
    }

    override fun trackDiscussionsNotFound(siteId: String) {
        tracker.appDiscussion().discussionListNotFound(siteId)
    }
}
