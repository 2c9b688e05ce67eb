/*
 * Lists every call InterestTabPresenter makes on its screen: site header and details, tabs, theme,
 * follow state, discussion counter, language list, header animation and opening urls.
 */
package app.fandom.selectedinterest

import com.midelin.app.wiki.WikiConfiguration
import app.interests7.Stats
import discussion.theme.DiscussionTheme
import app.interests4.InterestTheme

interface InterestTabView {
	fun showSiteDetails(wiki: WikiConfiguration)

	fun showTheme(interestTheme: InterestTheme?)

	fun displayCounter(count: Int)

	fun showSiteHeader(title: String, backgroundColor: Int, imageUrl: String, isFollowed: Boolean)

	fun showSiteName(title: String)

	fun showUnfollowConfirmationDialog(name: String)

	fun setInterestTheme(interestTheme: InterestTheme)

	fun setTabs(tabItems: List<TabItem>, selectedPosition: Int, theme: DiscussionTheme)

	fun setContentVisible(hasContent: Boolean)

	fun setHasDescription(hasDescription: Boolean)

	fun displayFab(hasQuizzes: Boolean)

	fun setFollowing(isFollowed: Boolean)

	fun openQuizCreation(url: String)

	fun showLanguageList(languages: LanguagesToDisplay)

	fun openUrl(url: String)

	fun setSiteStats(stats: Stats?)

	fun setSiteDescription(description: String)

	fun setSiteFlagged(isFlagged: Boolean)

	fun showHeaderAnimated(durationMs: Long)

	fun hideHeaderAnimated(durationMs: Long)

	/**
	 * A null result makes the presenter skip binding tabs, FAB and header for that load.
	 */
	fun getThemeEntry(interestTheme: InterestTheme?): DiscussionTheme?
}
