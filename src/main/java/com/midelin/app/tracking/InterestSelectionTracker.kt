/*
 * Shared follow, unfollow and navigation events for interest selection screens; subclasses choose
 * the category, which defaults to fandom-discovery.
 */
package com.midelin.app.tracking

import com.midelin.app.management.ComponentType
import com.cydanix.tracker.EventTracker

abstract class InterestSelectionTracker(
    eventTracker: EventTracker,
    category: String = "fandom-discovery"
) : CategoryTracker(eventTracker, category) {

    /**
     * Position is zero-based but the label slot is one-based: position 0 with component type x
     * gives "slot-1-follow-x", with the interest id as the action.
     */
    fun follow(interestId: String, position: Int, component: ComponentType) =
        onEvent(interestId, "slot-${position + 1}-follow-${component.type}")

    fun unfollow(interestId: String, position: Int, component: ComponentType) =
        onEvent(interestId, "slot-${position + 1}-unfollow-${component.type}")

    fun submitInterestClick() =
        onEvent("click", "submit-a-fandom")

    fun openedFromHomeScreen() =
        onEvent("open", "home-screen-action")

    fun searchActivate() =
        onEvent("click", "search-activate")

    fun openInterestDetails() =
        onEvent("click", "feed-navigation")
}
