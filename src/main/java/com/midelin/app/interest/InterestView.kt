/*
 * Defines the screen operations InterestPresenter drives: displaying loaded data, showing dialogs,
 * opening other screens, animating the info panel and showing counters. All calls arrive through a
 * nullable reference, so they happen only while the view is attached. mapToDiscussionTheme is the
 * one query whose answer changes presenter flow.
 */
package com.midelin.app.interest

import com.midelin.app.interest.api.Stats
import com.midelin.app.interests.data.InterestTheme
import com.midelin.app.wiki.Configuration
import com.cydanix.discussions.theme.DiscussionTheme

interface InterestView {

    fun applyTheme(interestTheme: InterestTheme)

    fun displayHeader(name: String, color: Int, imageUrl: String?, isFollowed: Boolean)

    /**
     * The presenter always passes selectedTabPosition explicitly, falling back to 0 itself.
     */
    fun displayTabs(tabs: List<InterestTab>, selectedTabPosition: Int = 0, discussionTheme: DiscussionTheme)

    fun displayFab(hasQuizzes: Boolean)

    fun displayInterestDescription(description: String)

    fun displayInterestStats(stats: Stats)

    fun displayGuidelines(displayGuidelines: Boolean)

    fun displayError()

    fun displayNoConnection()

    fun displayInfoIndicator(display: Boolean)

    fun extendInterestInfo(duration: Long)

    fun collapseInterestInfo(duration: Long)

    fun prepareAnimations(hasBackgroundAnimation: Boolean)

    fun showLanguageSelectionDialog(languagesToDisplay: LanguagesToDisplay)

    fun openQuizCreation(url: String)

    fun openSearch(configuration: Configuration)

    fun reloadActivity(interestId: String)

    fun openGuidelines(url: String)

    fun showUnfollowConfirmationDialog(name: String)

    fun refreshFollowState(state: Boolean)

    /**
     * Returning null makes the presenter skip tabs, FAB and header entirely.
     */
    fun mapToDiscussionTheme(interestTheme: InterestTheme): DiscussionTheme?

    fun openNotifications(siteId: String)

    fun displayCounter(count: Int)

    fun preloadTheme(interestTheme: InterestTheme)
}
