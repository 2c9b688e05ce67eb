/*
 * Records a single pull-to-refresh event for the topic feed, under category "topic-feed".
 */
package com.midelin.app.tracking

import com.cydanix.tracker.EventTracker

internal class TopicFeedTracker(
        eventTracker: EventTracker
) : CategoryTracker(
        eventTracker,
        "topic-feed"
) {
    fun pullToRefresh() = onEvent("pull", "refresh-pull")
}
