/*
 * Turns global search UI events into analytics calls on the tracker's global search tracker. The
 * layout variant group and device language are worked out once at construction, and most events
 * carry both. The recent-view, recent-tap and query events carry neither. Article and fandom taps
 * also look the target up in the user's interest state to report whether it is followed, and
 * report false when nothing matches.
 */
package com.midelin.app.search

import com.midelin.app.ab.search.GlobalSearchAbTest
import com.midelin.app.ab.search.GlobalSearchAbTest.GlobalSearchLayoutVariant.FANDOMS_FIRST
import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.searchresults.GlobalSearchResultsType
import com.cydanix.tracker.provider.DeviceInfoProvider
import com.midelin.app.tracking.Tracker
import javax.inject.Inject

class GlobalSearchTrackingHelper @Inject constructor(
    private val tracker: Tracker,
    private val userSessionManager: UserSessionManager,
    deviceInfoProvider: DeviceInfoProvider,
    globalSearchAbTest: GlobalSearchAbTest
) {

    // The fandoms-first layout is tracked as the control group
    private val experimentalGroup =
        if (globalSearchAbTest.globalSearchLayoutVariant == FANDOMS_FIRST) CONTROL_GROUP
        else EXPERIMENTAL_GROUP

    /**
     * Read only once, at construction, so a later device language change does not reach events
     * sent by this instance.
     */
    private val appLanguage = deviceInfoProvider.getDeviceLanguage()

    fun resultImpression() {
        tracker.globalSearchTracker().searchResultImpression(experimentalGroup, appLanguage)
    }

    fun articleTap(articleLang: String, wikiId: String, isSeeAllScreen: Boolean) {
        // Takes the first interest whose wikis include wikiId; a null interest list or no match
        // leaves this null.
        val interest = userSessionManager.interestState().get()?.find { interest ->
            interest.wikis.any { it.id == wikiId }
        }

        // A wiki outside every known interest is reported as not followed.
        val isFollowed = interest?.isFollowed ?: false

        tracker.globalSearchTracker().searchArticleTap(
            experimentalGroup, appLanguage, articleLang, isFollowed, isSeeAllScreen
        )
    }

    fun fandomTap(id: String, isSeeAllScreen: Boolean) {
        // Unlike articleTap, this looks the fandom up directly by its id rather than by scanning
        // wikis.
        val fandom = userSessionManager.interestState().find(id)
        val isFollowed = fandom?.isFollowed ?: false

        tracker.globalSearchTracker().searchFandomTap(experimentalGroup, appLanguage, isFollowed,
            isSeeAllScreen
        )
    }

    fun fandomFollow(isSeeAllScreen: Boolean) {
        tracker.globalSearchTracker().searchFandomFollow(experimentalGroup, appLanguage,
            isSeeAllScreen
        )
    }

    fun fandomUnfollow(isSeeAllScreen: Boolean) {
        tracker.globalSearchTracker().searchFandomUnfollow(experimentalGroup, appLanguage,
            isSeeAllScreen
        )
    }

    fun newsTap(isSeeAllScreen: Boolean) {
        tracker.globalSearchTracker().searchNewsTap(experimentalGroup, appLanguage, isSeeAllScreen)
    }

    fun moreEngArticlesImpression() {
        tracker.globalSearchTracker().searchMoreEngArticlesImpression(
            experimentalGroup,
            appLanguage
        )
    }

    fun moreEngArticlesTap() {
        tracker.globalSearchTracker().searchMoreEngArticlesTap(experimentalGroup, appLanguage)
    }

    fun seeAllTap(globalSearchResultsType: GlobalSearchResultsType) {
        // The when is an expression over the enum, so it must be exhaustive; adding a results type
        // will not compile until it gets a label here.
        val type = when (globalSearchResultsType) {
            GlobalSearchResultsType.FANDOMS -> "fandom"
            GlobalSearchResultsType.ARTICLES -> "article"
            GlobalSearchResultsType.NEWS -> "news"
        }

        tracker.globalSearchTracker().searchSeeAll(type, experimentalGroup, appLanguage)
    }

    /**
     * Unlike the result events above, this one sends only the count, without group or language.
     */
    fun recentViewImpression(numberOfRecentSearches: Int) {
        tracker.globalSearchTracker().searchViewImpression(numberOfRecentSearches)
    }

    fun recentTap() {
        tracker.globalSearchTracker().searchRecentTap()
    }

    /**
     * The query text is sent exactly as the caller passes it.
     */
    fun queryFired(query: String) {
        tracker.globalSearchTracker().searchQueryFired(query)
    }

    private companion object {
        const val CONTROL_GROUP = "control"
        const val EXPERIMENTAL_GROUP = "experimental"
    }
}
