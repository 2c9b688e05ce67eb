/*
 * Records onboarding analytics under "app-onboarding": search activation, slot follows and
 * unfollows, and completion.
 */
package app.analytics4

import analytics.dummy.EventTracker
import app.interests.presentation.InterestSource

class AppOnboardingEvents(eventTracker: EventTracker)
    : BaseTracker(eventTracker, "app-onboarding") {
    fun activateSearch() = trackEvent("click", "search-activate")
    /**
     * The interest id is the action, and the index is shifted by one: index 0 with source type x
     * gives label "slot-1-follow-x".
     */
    fun followSlot(
        interestId: String,
        index: Int,
        component: InterestSource
    ) = trackEvent(interestId, "slot-${index + 1}-follow-${component.type}")
    fun unfollowSlot(
        interestId: String,
        index: Int,
        component: InterestSource
    ) = trackEvent(interestId, "slot-${index + 1}-unfollow-${component.type}")
    /**
     * 3 sections gives "complete-onboarding-3-followed".
     */
    fun completeOnboarding(sections: Int) =
            trackEvent("success", "complete-onboarding-$sections-followed")
}
