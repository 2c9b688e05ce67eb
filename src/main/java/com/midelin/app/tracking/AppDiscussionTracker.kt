/*
 * Reports discussion-area interactions under the fixed category "app-discussions". Each method
 * fires exactly one event through the inherited onEvent, with a hard-coded action and label. The
 * calls keep no state, so they can be made in any order and repeated.
 */
package com.midelin.app.tracking

import com.cydanix.tracker.EventTracker

class AppDiscussionTracker(eventTracker: EventTracker)
    : CategoryTracker(eventTracker, "app-discussions") {

    fun openNotificationPost() {
        onEvent("open-post", "onsite-notification")
    }

    fun openAnnouncementPost() {
        onEvent("open-post", "onsite-announcement")
    }

    fun postListFabClick() {
        onEvent("compose", "post-list")
    }

    fun startPostRich() {
        onEvent("start-post", "rich-post")
    }

    fun startPostPoll() {
        onEvent("start-post", "poll-post")
    }

    fun startPostQuiz() {
        onEvent("start-post", "quiz-post")
    }

    fun voteInPollRecentActivity() {
        onEvent("poll-vote", "recent-activity")
    }

    fun voteInVisualPollRecentActivity() {
        onEvent("visual-poll-vote", "recent-activity")
    }

    fun pullToRefresh() {
        onEvent("pull", "recent-activity")
    }

    /**
     * The dotted label suffix separates the two mention kinds while they share the "open-post"
     * action with openNotificationPost.
     */
    fun openThreadMentionNotification() {
        onEvent("open-post", "onsite-notification.at-mention-post")
    }

    fun openReplyMentionNotification() {
        onEvent("open-post", "onsite-notification.at-mention-reply")
    }

    /**
     * This is the only method here with a caller-supplied label: siteId is sent verbatim as the
     * label.
     */
    fun discussionListNotFound(siteId: String) {
        onEvent("not-found", siteId)
    }
}
