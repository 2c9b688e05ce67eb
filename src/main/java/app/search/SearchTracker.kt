package app.search

import app.analytics4.EventsProvider
import app.device.DeviceInfoProvider
import app.di20.ServiceProvider
import globalsearch.SearchResultType

/**
 * Adds the device language to most search events and looks up follow status for article and fandom
 * events.
 */
class SearchTracker(
    private val tracker: EventsProvider,
    private val userSessionManager: ServiceProvider,
    deviceInfoProvider: DeviceInfoProvider
) {
    /**
     * Read once at construction; a later language change is not reflected.
     */
    private val language = deviceInfoProvider.getLanguage()

    fun trackArticleView(articleLang: String, wikiId: String, fromSearch: Boolean) {
        // isFollowed is false when no interest lists a wiki with this id, or when get() returns
        // null.
        val interest = userSessionManager.getAuthManager().get()?.firstOrNull {
            it.wikis.any { wiki -> wiki.id == wikiId }
        }
        val isFollowed = interest?.isFollowed ?: false
        tracker.searchEvents().trackArticleView(language, articleLang, isFollowed, fromSearch)
    }

    fun trackSearchOpen(isEnabled: Boolean) {
        tracker.searchEvents().trackSearchOpen(language, isEnabled)
    }

    fun trackFandomClick(id: String, isEnabled: Boolean) {
        val interest = userSessionManager.getAuthManager().getInterest(id)
        val isFollowed = interest?.isFollowed ?: false
        tracker.searchEvents().trackFandomClick(language, isFollowed, isEnabled)
    }

    fun trackFandomsTab(isEnabled: Boolean) {
        tracker.searchEvents().trackFandomsTab(language, isEnabled)
    }

    fun trackSearchClose() {
        tracker.searchEvents().trackSearchClose(language)
    }

    fun trackArticlesTab() {
        tracker.searchEvents().trackArticlesTab(language)
    }

    fun trackNewsTab(isEnabled: Boolean) {
        tracker.searchEvents().trackNewsTab(language, isEnabled)
    }

    fun trackQuery(query: String) {
        // Query and clear events carry no language.
        tracker.searchEvents().trackQuery(query)
    }

    fun trackClear() {
        tracker.searchEvents().trackClear()
    }

    fun trackResultCount(count: Int) {
        tracker.searchEvents().trackResultCount(count)
    }

    fun trackFandomsClear() {
        tracker.searchEvents().trackFandomsClear(language)
    }

    fun trackResultsType(resultsType: SearchResultType) {
        val name = when (resultsType) {
            // Event names are the lowercase singular forms "fandom", "article" and "news".
            SearchResultType.FANDOMS -> "fandom"
            SearchResultType.ARTICLES -> "article"
            SearchResultType.NEWS -> "news"
        }
        tracker.searchEvents().trackResultsType(name, language)
    }
}
