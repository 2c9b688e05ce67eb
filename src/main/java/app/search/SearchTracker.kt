/*
 * Turns search-screen actions into calls on EventsProvider's search tracker, tagging most events
 * with the device language. Two methods first look up through the session's interests repository
 * whether an interest is followed.
 */
package app.search

import app.analytics4.EventsProvider
import app.device.DeviceInfoProvider
import app.di20.ServiceProvider
import globalsearch.SearchResultType

class SearchTracker(
    private val tracker: EventsProvider,
    private val userSessionManager: ServiceProvider,
    deviceInfoProvider: DeviceInfoProvider
) {
    /**
     * Read once at construction, so a later change of device language does not reach the events.
     */
    private val language = deviceInfoProvider.getLanguage()

    fun trackArticleView(articleLang: String, wikiId: String, fromSearch: Boolean) {
        // Picks the first interest that owns a wiki with this id. A null repository result or no
        // match counts as not followed.
        val interest = userSessionManager.interestsRepository.get()?.firstOrNull {
            it.wikis.any { wiki -> wiki.id == wikiId }
        }
        val isFollowed = interest?.isFollowed ?: false
        tracker.searchTracker().trackArticleTap(language, articleLang, isFollowed, fromSearch)
    }

    /**
     * Sends the fandom-follow event, and trackFandomsTab sends the matching unfollow event. The
     * presenter picks between them in follow.
     */
    fun trackSearchOpen(isEnabled: Boolean) {
        tracker.searchTracker().trackFandomFollow(language, isEnabled)
    }

    fun trackFandomClick(id: String, isEnabled: Boolean) {
        val interest = userSessionManager.interestsRepository.findInterest(id)
        val isFollowed = interest?.isFollowed ?: false
        tracker.searchTracker().trackFandomTap(language, isFollowed, isEnabled)
    }

    fun trackFandomsTab(isEnabled: Boolean) {
        tracker.searchTracker().trackFandomUnfollow(language, isEnabled)
    }

    fun trackSearchClose() {
        tracker.searchTracker().trackMoreEngArticlesImpression(language)
    }

    fun trackArticlesTab() {
        tracker.searchTracker().trackMoreEngArticlesTap(language)
    }

    fun trackNewsTab(isEnabled: Boolean) {
        tracker.searchTracker().trackNewsTap(language, isEnabled)
    }

    fun trackQuery(query: String) {
        tracker.searchTracker().trackQueryFired(query)
    }

    fun trackClear() {
        tracker.searchTracker().trackRecentTap()
    }

    fun trackResultCount(count: Int) {
        tracker.searchTracker().trackViewImpression(count)
    }

    fun trackFandomsClear() {
        tracker.searchTracker().trackResultImpression(language)
    }

    fun trackResultsType(resultsType: SearchResultType) {
        // The when is exhaustive over the enum, so adding a SearchResultType will not compile here
        // until the new type gets a label.
        val name = when (resultsType) {
            SearchResultType.FANDOMS -> "fandom"
            SearchResultType.ARTICLES -> "article"
            SearchResultType.NEWS -> "news"
        }
        tracker.searchTracker().trackSeeAllCategory(name, language)
    }
}
