/*
 * Records topic feed pull-to-refresh under "topic-feed".
 */
package app.analytics4

import analytics.dummy.EventTracker

class TopicFeedEvents(eventTracker: EventTracker) : BaseTracker(eventTracker, "topic-feed") {
    fun refreshTopicFeed() = trackEvent("pull", "refresh-pull")
}
