/*
 * Reports navigation taps in the wiki view. Each event goes under category "fandom-wiki" with
 * action "click" and a label naming the control tapped.
 */
package app.analytics4

import analytics.dummy.EventTracker

class FandomWikiTracker(eventTracker: EventTracker) : BaseTracker(eventTracker, "fandom-wiki") {

  fun trackBack() = trackEvent("click", "back")

  fun trackForward() = trackEvent("click", "forward")

  fun trackCategoryTile() = trackEvent("click", "category-tile")

  fun trackRandomPage() = trackEvent("click", "random-page")

  fun trackCuratedContent() = trackEvent("click", "curated-content")

  fun trackRelatedPost() = trackEvent("click", "related-post")

}
