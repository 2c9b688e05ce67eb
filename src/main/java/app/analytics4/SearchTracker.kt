/*
 * Reports search-screen activity under category "app-search". The action is always the fixed event
 * name. The label comes from a map of parameters turned into one string by the encode extension.
 * Numbers and booleans become strings with toString first, so true gives "true" and 3 recents
 * gives "3". mapOf keeps insertion order, so encode receives the keys in the order they are
 * written in each call.
 */
package app.analytics4

import analytics.dummy.EventTracker
import app.ui.extensions.empty
import app.ui.extensions.encode

class SearchTracker(eventTracker: EventTracker) : BaseTracker(eventTracker, "app-search") {

  /**
   * numberOfRecents is sent as text, for example 0 becomes "0" under key
   * "number-of-recents-searches".
   */
  fun trackViewImpression(numberOfRecents: Int) =
      trackEvent("search-view-impression",
          mapOf("number-of-recents-searches" to numberOfRecents.toString()).encode())

  fun trackMoreEngArticlesImpression(appLang: String) =
      trackEvent("search-more-eng-articles-impression", mapOf("app-lang" to appLang).encode())

  fun trackResultImpression(appLang: String) =
      trackEvent("search-result-impression", mapOf("app-lang" to appLang).encode())

  fun trackMoreEngArticlesTap(appLang: String) =
      trackEvent("search-more-eng-articles-tap", mapOf("app-lang" to appLang).encode())

  /**
   * The raw query text goes into the map, so whatever the user typed reaches encode unchanged.
   */
  fun trackQueryFired(query: String) = trackEvent("search-query-fired",
      mapOf("query" to query).encode())

  /**
   * Sends String.empty as the label instead of an encoded map, because this event carries no
   * parameters.
   */
  fun trackRecentTap() = trackEvent("search-recent-tap", String.empty)

  /**
   * Sends four keys: two language codes and two booleans as "true"/"false". isSeeAllClicked is
   * reported under the shorter key "see-all".
   */
  fun trackArticleTap(appLang: String, articleLang: String, isFollowed: Boolean,
      isSeeAllClicked: Boolean) = trackEvent("search-article-tap", mapOf(
      "app-lang" to appLang,
      "article-lang" to articleLang,
      "is-followed" to isFollowed.toString(),
      "see-all" to isSeeAllClicked.toString()
  ).encode())

  fun trackFandomTap(appLang: String, isFollowed: Boolean, isSeeAllClicked: Boolean) =
      trackEvent("search-fandom-tap",
          mapOf("app-lang" to appLang, "is-followed" to isFollowed.toString(),
              "see-all" to isSeeAllClicked.toString()).encode())

  fun trackNewsTap(appLang: String, isSeeAllClicked: Boolean) = trackEvent("search-news-tap",
      mapOf("app-lang" to appLang,
          "see-all" to isSeeAllClicked.toString()).encode())

  fun trackFandomFollow(appLang: String, isSeeAllClicked: Boolean) =
      trackEvent("search-fandom-follow",
          mapOf("app-lang" to appLang, "see-all" to isSeeAllClicked.toString()).encode())

  fun trackFandomUnfollow(appLang: String, isSeeAllClicked: Boolean) =
      trackEvent("search-fandom-unfollow",
          mapOf("app-lang" to appLang, "see-all" to isSeeAllClicked.toString()).encode())

  /**
   * The key order is app-lang then type, even though type is the first parameter.
   */
  fun trackSeeAllCategory(type: String, appLang: String) =
      trackEvent("search-see-all-category",
          mapOf("app-lang" to appLang, "type" to type).encode())
}
