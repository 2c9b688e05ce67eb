/*
 * Records discussions analytics under "app-discussions": the action names what was done and a
 * fixed label names where. Several methods share an action and differ only in label.
 */
package app.analytics4

import analytics.dummy.EventTracker

class AppDiscussionsEvents(eventTracker: EventTracker) :
        BaseTracker(eventTracker, "app-discussions") {
    fun compose() = trackEvent("compose", "post-list")
    /**
     * The site id becomes the label unchanged.
     */
    fun notFound(siteId: String) = trackEvent("not-found", siteId)
    fun openAnnouncement() = trackEvent("open-post", "onsite-announcement")
    fun openNotification() = trackEvent("open-post", "onsite-notification")

    fun pullRecentActivity() = trackEvent("pull", "recent-activity")
    fun startQuizPost() = trackEvent("start-post", "quiz-post")
    fun startPollPost() = trackEvent("start-post", "poll-post")
    fun startRichPost() = trackEvent("start-post", "rich-post")

    fun votePoll() = trackEvent("poll-vote", "recent-activity")
    fun voteVisualPoll() = trackEvent("visual-poll-vote", "recent-activity")

    /**
     * Both at-mention variants keep the "open-post" action and extend the "onsite-notification"
     * label with a dotted suffix.
     */
    fun openAtMentionPost() = trackEvent("open-post", "onsite-notification.at-mention-post")
    fun openAtMentionReply() = trackEvent("open-post", "onsite-notification.at-mention-reply")
}
