/*
 * Sends fandom feed events: tab, menu and link clicks use the action "click" with a label naming
 * the target.
 */
package com.midelin.app.tracking

import com.cydanix.tracker.EventTracker

class InterestDetailsTracker(eventTracker: EventTracker) : CategoryTracker(eventTracker, "fandom-feed") {

    fun newsTabClicked() =
        onEvent("click", "fandom-news")

    fun wikiTabClicked() =
        onEvent("click", "fandom-wiki")

    fun homeTabClicked() =
        onEvent("click", "fandom-home")

    fun goToTopClicked() =
        onEvent("click", "go-to-top")

    /**
     * Follow events swap roles: the id goes in the action slot and the label names the step.
     * Unfollow and unfollow-confirmed are sent as two separate events.
     */
    fun follow(id: String) =
        onEvent(id, "on-feed-follow")

    fun unfollow(id: String) =
        onEvent(id, "on-feed-unfollow")

    fun unfollowConfirmed(id: String) =
        onEvent(id, "on-feed-unfollow-confirmed")

    fun openMenu() =
        onEvent("click", "open-menu")

    fun contentLangaugeOpened() =
        onEvent("click", "content-language")

    fun guidelinesClicked() =
        onEvent("click", "community-guidelines")

    fun detailsClicked() =
        onEvent("click", "community-details")
}
