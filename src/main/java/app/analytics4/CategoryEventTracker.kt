/*
 * Adds slot follow/unfollow events and two fixed navigation events on top of BaseTracker's
 * trackEvent, for subclasses that supply only their category string.
 */
package app.analytics4

import analytics.dummy.EventTracker
import app.interests.presentation.InterestSource

abstract class CategoryEventTracker(eventTracker: EventTracker, category: String) :
    BaseTracker(eventTracker, category) {

    // Slots are reported 1-based
    fun trackSlotFollow(interestId: String, slot: Int, component: InterestSource) {
        // For example, slot 0 with a component whose type is "x" gives the label
        // "slot-1-follow-x", with the interest id passed first.
        trackEvent(interestId, "slot-${slot + 1}-follow-${component.type}")
    }

    fun trackFeedNavigation() =
        trackEvent("click", "feed-navigation")

    fun trackHomeScreenAction() =
        trackEvent("open", "home-screen-action")

    fun trackSlotUnfollow(interestId: String, slot: Int, component: InterestSource) {
        trackEvent(interestId, "slot-${slot + 1}-unfollow-${component.type}")
    }
}
