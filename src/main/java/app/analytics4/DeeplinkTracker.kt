/*
 * Reports which destination a deep link opened. Every event goes under category "app-deeplink"
 * with action "open". The label names the screen or content reached, so adding a destination means
 * adding one more method with a new label.
 */
package app.analytics4

import analytics.dummy.EventTracker

class DeeplinkTracker(eventTracker: EventTracker) : BaseTracker(eventTracker, "app-deeplink") {

  fun trackOpenProfile() = trackEvent("open", "profile")

  fun trackOpenDiscussions() = trackEvent("open", "discussions")

  fun trackOpenArticle() = trackEvent("open", "article")

  fun trackOpenExternalUrl() = trackEvent("open", "external-url")

  fun trackOpenNewsScreen() = trackEvent("open", "news-screen")

  fun trackOpenPost() = trackEvent("open", "post")

  fun trackOpenFeedArticle() = trackEvent("open", "feed-article")

  fun trackOpenTag() = trackEvent("open", "tag")

  fun trackOpenCategory() = trackEvent("open", "category")

  fun trackOpenHome() = trackEvent("open", "home")

  fun trackOpenArticlesScreen() = trackEvent("open", "articles-screen")

}
