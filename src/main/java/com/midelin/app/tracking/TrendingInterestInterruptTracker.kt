/*
 * Sends follow, unfollow and open events for interests shown in numbered slots, passing the
 * category and interest id through unchanged.
 */
package com.midelin.app.tracking

import com.cydanix.tracker.EventTracker

class TrendingInterestInterruptTracker(
    private val eventTracker: EventTracker
) {

    /**
     * The zero-based position becomes a one-based slot label, so position 0 produces
     * "slot-1-follow".
     */
    fun interestFollowed(category: String, interestId: String, position: Int) =
        eventTracker.onEvent(category, interestId, "slot-${position + 1}-follow")

    fun interestUnfollowed(category: String, interestId: String, position: Int) =
        eventTracker.onEvent(category, interestId, "slot-${position + 1}-unfollow")

    fun interestOpened(category: String, interestId: String, position: Int) =
        eventTracker.onEvent(category, interestId, "slot-${position + 1}-open")

}
