/*
 * Sends fixed fandom-feed events through BaseTracker's trackEvent. Plain taps pass "click" as the
 * first argument with a fixed label.
 */
package app.analytics4

import analytics.dummy.EventTracker

class FandomFeedEventTracker(eventTracker: EventTracker) :
    BaseTracker(eventTracker, "fandom-feed") {

    fun trackContentLanguage() =
        trackEvent("click", "content-language")

    fun trackCommunityDetails() =
        trackEvent("click", "community-details")

    /**
     * Follow, unfollow and confirmed unfollow pass the community id where the other events pass
     * "click", so only the label marks which action it was.
     */
    fun trackFollow(id: String) =
        trackEvent(id, "on-feed-follow")

    fun trackGoToTop() =
        trackEvent("click", "go-to-top")

    fun trackGuidelines() =
        trackEvent("click", "community-guidelines")

    fun trackFandomHome() =
        trackEvent("click", "fandom-home")

    fun trackFandomNews() =
        trackEvent("click", "fandom-news")

    fun trackOpenMenu() =
        trackEvent("click", "open-menu")

    fun trackUnfollow(id: String) =
        trackEvent(id, "on-feed-unfollow")

    fun trackUnfollowConfirmed(id: String) =
        trackEvent(id, "on-feed-unfollow-confirmed")

    fun trackFandomWiki() =
        trackEvent("click", "fandom-wiki")
}
