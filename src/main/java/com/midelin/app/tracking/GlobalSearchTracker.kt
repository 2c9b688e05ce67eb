/*
 * Builds app-search events whose labels are key-value maps joined into one string by toLabel. Most
 * events carry the experimental group and app language, so results can be split by experiment and
 * locale. Tap and follow events add flags for whether the fandom is followed and whether the
 * action came from a see-all screen. Booleans and counts are converted with toString before they
 * go into the map, so a flag arrives as "true" or "false".
 */
package com.midelin.app.tracking

import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.extensions.toLabel
import com.cydanix.tracker.EventTracker

class GlobalSearchTracker(eventTracker: EventTracker) : CategoryTracker(eventTracker, "app-search") {

    /**
     * Uses the same two keys as the more-English-articles events, so only the action name
     * distinguishes them.
     */
    fun searchResultImpression(experimentalGroup: String, appLang: String) =
        onEvent(
            "search-result-impression",
            mapOf("experimental-group" to experimentalGroup, "app-lang" to appLang).toLabel()
        )

    /**
     * Adds the article language next to the app language, so a tap on an article in another
     * language can be told apart from a same-language tap.
     */
    fun searchArticleTap(
        experimentalGroup: String,
        appLang: String,
        articleLang: String,
        isFollowed: Boolean,
        isSeeAllScreen: Boolean
    ) =
        onEvent(
            "search-article-tap",
            mapOf(
                "experimental-group" to experimentalGroup,
                "app-lang" to appLang,
                "article-lang" to articleLang,
                "is-followed" to isFollowed.toString(),
                "see-all" to isSeeAllScreen.toString()
            ).toLabel()
        )

    /**
     * Like the article tap but without an article language key, since a fandom result carries none
     * here.
     */
    fun searchFandomTap(experimentalGroup: String, appLang: String, isFollowed: Boolean, isSeeAllScreen: Boolean) =
        onEvent(
            "search-fandom-tap",
            mapOf(
                "experimental-group" to experimentalGroup,
                "app-lang" to appLang,
                "is-followed" to isFollowed.toString(),
                "see-all" to isSeeAllScreen.toString()
            ).toLabel()
        )

    /**
     * Follow and unfollow build the same three-key label, so only the action name tells them
     * apart.
     */
    fun searchFandomFollow(experimentalGroup: String, appLang: String, isSeeAllScreen: Boolean) =
        onEvent(
            "search-fandom-follow",
            mapOf("experimental-group" to experimentalGroup, "app-lang" to appLang, "see-all" to isSeeAllScreen.toString()
            ).toLabel()
        )

    fun searchFandomUnfollow(experimentalGroup: String, appLang: String, isSeeAllScreen: Boolean) =
        onEvent(
            "search-fandom-unfollow",
            mapOf("experimental-group" to experimentalGroup, "app-lang" to appLang, "see-all" to isSeeAllScreen.toString()
            ).toLabel()
        )

    fun searchNewsTap(experimentalGroup: String, appLang: String, isSeeAllScreen: Boolean) =
        onEvent(
            "search-news-tap",
            mapOf("experimental-group" to experimentalGroup, "app-lang" to appLang, "see-all" to isSeeAllScreen.toString()
            ).toLabel()
        )

    fun searchMoreEngArticlesImpression(experimentalGroup: String, appLang: String) =
        onEvent(
            "search-more-eng-articles-impression",
            mapOf("experimental-group" to experimentalGroup, "app-lang" to appLang).toLabel()
        )

    fun searchMoreEngArticlesTap(experimentalGroup: String, appLang: String) =
        onEvent(
            "search-more-eng-articles-tap",
            mapOf("experimental-group" to experimentalGroup, "app-lang" to appLang).toLabel()
        )

    /**
     * The type argument names the category whose see-all list was opened; it is added after group
     * and language, and mapOf keeps that insertion order.
     */
    fun searchSeeAll(type: String, experimentalGroup: String, appLang: String) =
        onEvent(
            "search-see-all-category",
            mapOf("experimental-group" to experimentalGroup, "app-lang" to appLang, "type" to type).toLabel()
        )

    /**
     * Takes no experiment or language keys; the count of recent searches is sent as a decimal
     * string, for example 3 becomes "3".
     */
    fun searchViewImpression(numberOfRecentSearches: Int) =
        onEvent("search-view-impression", mapOf("number-of-recents-searches" to numberOfRecentSearches.toString()).toLabel())

    /**
     * The label is empty, so no detail is attached to a tap on a recent search.
     */
    fun searchRecentTap() =
        onEvent("search-recent-tap", String.EMPTY)

    /**
     * Puts the raw query text into the label exactly as the caller passes it.
     */
    fun searchQueryFired(query: String) =
        onEvent("search-query-fired", mapOf("query" to query).toLabel())
}
