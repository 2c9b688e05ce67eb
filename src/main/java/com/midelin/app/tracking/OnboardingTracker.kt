/*
 * Records onboarding events under the "app-onboarding" category through the CategoryTracker
 * helper: follow and unfollow taps on interests, completion with the number of topics followed,
 * and clicks on the submit and search entries.
 */
package com.midelin.app.tracking

import com.midelin.app.management.ComponentType
import com.cydanix.tracker.EventTracker

internal class OnboardingTracker(eventTracker: EventTracker) : CategoryTracker(eventTracker, "app-onboarding") {

    /**
     * Position is zero-based, so the first slot is reported as one; position 0 with a component
     * whose type is "x" gives "slot-1-follow-x".
     */
    fun interestFollow(interestId: String, position: Int, component: ComponentType) {
        onEvent(interestId, "slot-${position + 1}-follow-${component.type}")
    }

    fun interestUnfollow(interestId: String, position: Int, component: ComponentType) {
        onEvent(interestId, "slot-${position + 1}-unfollow-${component.type}")
    }

    fun complete(topicCount: Int) {
        onEvent(action = "success", label = "complete-onboarding-$topicCount-followed")
    }

    fun submitInterestBelowVerticalsClick() =
            onEvent(action = "click", label = "submit-a-fandom-verticals")

    fun submitInterestInSearchClick() =
            onEvent(action = "click", label = "submit-a-fandom-search")

    fun searchActivate() =
            onEvent(action = "click", label = "search-activate")

}
