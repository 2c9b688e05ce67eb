/*
 * Drives an interest screen: it loads the interest's details, picks a preferred wiki for them, and
 * pushes header, tabs, info panel and theme into an attached InterestView, while handling follow,
 * unfollow, language, search, quiz and notification actions. Construction starts a default-theme
 * load and an interaction-date refresh. attachView connects the view and registers for
 * notification count events, and reloadData then fetches details. Most actions read the cached
 * interestDetails and do nothing until a successful load has set it. detachView unregisters,
 * cancels pending loads and drops the view.
 */
package com.midelin.app.interest

import com.midelin.app.interest.api.InterestDetails
import com.midelin.app.interest.domain.FetchInterestDataUseCase
import com.midelin.app.interest.domain.InterestDetailsResult
import com.midelin.app.interest.domain.InterestThemeUseCase
import com.midelin.app.interest.domain.RefreshInteractionDateUseCase
import com.midelin.app.interest.domain.TabCreatorUseCase
import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.management.domain.FollowInterestsUseCase
import com.midelin.app.tracking.Tracker
import com.midelin.app.wiki.Configuration
import com.midelin.app.wiki.WikiConfiguration
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.extensions.addTo
import com.cydanix.discussions.notification.CountEventListener
import com.cydanix.discussions.notification.DiscussionNotificationCounterHandler
import com.cydanix.discussions.utils.QuizUrlGenerator

import io.reactivex.disposables.CompositeDisposable

class InterestPresenter(
        private val payload: InterestPayload,
        private val userSessionManager: UserSessionManager,
        private val schedulerProvider: SchedulerProvider,
        private val refreshInteractionDateUseCase: RefreshInteractionDateUseCase,
        private val followInterestsUseCase: FollowInterestsUseCase,
        private val tracker: Tracker,
        private val interestLanguageProvider: InterestLanguageProvider,
        private val tabCreatorUseCase: TabCreatorUseCase,
        private val notificationCounterHandler: DiscussionNotificationCounterHandler,
        private val fetchInterestDataUseCase: FetchInterestDataUseCase,
        private val interestThemeUseCase: InterestThemeUseCase,
        private val quizUrlGenerator: QuizUrlGenerator) : CountEventListener {

    /**
     * Null outside attachView/detachView; every call goes through ?. so results arriving without a
     * view are dropped silently.
     */
    private var view: InterestView? = null
    /**
     * Set only by a successful load and never cleared; while null, the menu, language, search,
     * guidelines and counter actions do nothing.
     */
    var interestDetails: InterestDetails? = null
        private set

    var isInfoExtended = false
        private set
    private val disposable = CompositeDisposable()

    /**
     * Runs at construction, before any view can be attached, so a default theme delivered before
     * attachView is never preloaded.
     */
    init {
        loadDefaultTheme()
        updateInteractionDate()
    }

    /**
     * Read fresh from the session state on every access; false when the interest is absent from
     * that state.
     */
    val isFollowed: Boolean
        get() = userSessionManager.interestState().find(payload.id)?.isFollowed == true

    fun isMenuVisible() = interestDetails != null

    fun getCanChangeLanguage() = interestLanguageProvider.getLanguagesCount(interestDetails) > 1

    fun reloadData() {
        loadData()
    }

    fun hasSearchOption() = interestDetails?.let {
        interestLanguageProvider.findPreferredWiki(it)
    } != null

    fun hasNotificationsOption() = interestDetails?.let {
        interestLanguageProvider.findPreferredWiki(it)?.run { hasDiscussions }
    } ?: false

    /**
     * Following is applied at once and the view is updated without waiting for the request;
     * unfollowing only asks for confirmation, and confirmUnfollow performs it. If the session
     * state has no name for the id, no dialog appears and only the tracking event is sent.
     */
    fun toggleFollow() {
        val id = payload.id
        if (isFollowed) {
            tracker.interestDetails().unfollow(id)
            val name = userSessionManager.interestState().find(id)?.name
            name?.let { view?.showUnfollowConfirmationDialog(it) }
        } else {
            tracker.interestDetails().follow(id)
            followInterestsUseCase.follow(listOf(id)).subscribe()
            view?.refreshFollowState(true)
        }
    }

    /**
     * Example: with the info collapsed, toggleInfo() passes state true, sets the flag and asks the
     * view to extend over INFO_TOGGLE_DURATION; a second toggleInfo(true) returns early, so the
     * view is never asked to animate into the state it already shows.
     */
    fun toggleInfo(state: Boolean = !isInfoExtended, duration: Long = INFO_TOGGLE_DURATION) {
        if (isInfoExtended == state) {
            return
        }

        isInfoExtended = state
        if (isInfoExtended) {
            view?.extendInterestInfo(duration)
        } else {
            view?.collapseInterestInfo(duration)
        }
    }

    fun confirmUnfollow() {
        val id = payload.id
        tracker.interestDetails().unfollowConfirmed(id)
        // The id goes in as toUnfollow, and the view is updated without waiting for the request to
        // finish.
        followInterestsUseCase.follow(toUnfollow = listOf(id)).subscribe()
        view?.refreshFollowState(false)
    }

    fun presentChangeLanguageDialog() {
        interestDetails?.let {
            val languagesToDisplay = interestLanguageProvider.getLanguagesToDisplay(it)
            view?.showLanguageSelectionDialog(languagesToDisplay)
        }
    }

    fun notificationsSelected() {
        withConfigForDiscussion { view?.openNotifications(siteId = it.id) }
    }

    /**
     * index is a position in the list given to showLanguageSelectionDialog; the provider maps it
     * back to a code, and the saved code takes effect through reloadActivity.
     */
    fun languageSelected(index: Int) {
        interestDetails?.let {
            val code = interestLanguageProvider.getLanguageCode(index, it)
            interestLanguageProvider.saveLanguage(it.id, code)
            view?.reloadActivity(it.id)
        }
    }

    fun openSearch() {
        withConfigForWiki { view?.openSearch(it) }
    }

    /**
     * Builds a WikiConfiguration from the preferred wiki plus the interest name; func is not
     * called when details are not loaded or no preferred wiki exists.
     */
    private fun withConfigForWiki(func: (Configuration) -> Unit) {
        interestDetails?.let { details ->
            val wiki = interestLanguageProvider.findPreferredWiki(details)
            wiki?.let { func(WikiConfiguration(wiki.wikiId, wiki.url, details.name, wiki.namespaces)) }
        }
    }

    fun quizCreationClicked() {
        withConfigForDiscussion {
            val url = quizUrlGenerator.generateQuizUrl(it.domain)
            view?.openQuizCreation(url)
        }
    }

    /**
     * Builds the same configuration as withConfigForWiki, with the same no-op cases.
     */
    private fun withConfigForDiscussion(func: (Configuration) -> Unit) {
        interestDetails?.let { details ->
            val wiki = interestLanguageProvider.findPreferredWiki(details)
            wiki?.let { func(WikiConfiguration(wiki.wikiId, wiki.url, details.name, wiki.namespaces)) }
        }
    }

    /**
     * Fetches on the io scheduler and delivers on main; the subscription joins disposable, so
     * detachView cancels a load still in flight.
     */
    private fun loadData() {
        fetchInterestDataUseCase.load(payload.id)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribe {
                    when (it) {
                        is InterestDetailsResult.Success -> {
                            // Stored before the display calls because refreshCounter and later
                            // actions read the field, not the argument.
                            interestDetails = it.details
                            displayInterest(it.details)
                            displayInterestInfo(it.details)
                            handleTheme(it.details)
                            refreshCounter()
                        }
                        is InterestDetailsResult.Fail -> {
                            view?.displayError()
                        }
                        is InterestDetailsResult.NoConnection -> {
                            view?.displayNoConnection()
                        }
                    }
                }.addTo(disposable)
    }

    private fun handleTheme(interestDetails: InterestDetails) {
        view?.applyTheme(interestDetails.interestTheme)
    }

    private fun refreshCounter() {
        withConfigForDiscussion { notificationCounterHandler.refreshCounter(it.id) }
    }

    /**
     * If no view is attached or mapToDiscussionTheme returns null, tabs, FAB and header are all
     * skipped; without a preferred wiki the FAB is told there are no quizzes.
     */
    private fun displayInterest(interestDetails: InterestDetails) {
        val wiki = interestLanguageProvider.findPreferredWiki(interestDetails)
        view?.run {
            val discussionTheme = mapToDiscussionTheme(interestDetails.interestTheme)
            discussionTheme?.let { theme ->
                val tabsToDisplay = tabCreatorUseCase.createTabsToDisplay(interestDetails, theme)
                val tabPosition = getSelectedTabPosition(tabsToDisplay)
                displayTabs(tabsToDisplay, tabPosition, theme)
                val hasQuizzes = wiki?.hasQuizzes ?: false
                displayFab(hasQuizzes)
                // Follow state is read from the session at display time, independent of the
                // isFollowed property.
                val isFollowed = userSessionManager.interestState().find(payload.id)?.isFollowed ?: false

                displayHeader(
                        interestDetails.name,
                        interestDetails.color,
                        interestDetails.imageUrl,
                        isFollowed)
            }
        }
    }

    /**
     * Without a preferred wiki only the info indicator is hidden; stats, description and
     * guidelines all come from that wiki.
     */
    private fun displayInterestInfo(interestDetails: InterestDetails) {
        val wiki = interestLanguageProvider.findPreferredWiki(interestDetails)
        wiki?.let {
            view?.run {
                displayInfoIndicator(true)
                displayInterestStats(it.stats)
                displayInterestDescription(it.description)
                displayGuidelines(it.hasDiscussions)

                // Elvis binds tighter than >, so this is (length ?: 0) > 0: a null or empty
                // imageUrl gives false, as does a null theme.
                val hasBackgroundAnimation = interestDetails.interestTheme?.run {
                    imageUrl?.length ?: 0 > 0
                } ?: false

                prepareAnimations(hasBackgroundAnimation)
            }
        } ?: run {
            view?.displayInfoIndicator(false)
        }
    }

    /**
     * Appends the suffix directly to the wiki url, with no separator handling.
     */
    private fun buildGuidelinesUrl(url: String) = "$url$GUIDELINES_SUFFIX"

    // Falls back to the first tab when the requested one is not displayed
    private fun getSelectedTabPosition(tabs: List<InterestTab>) = when (payload.selectTab) {
        // Example: NEWS with tabs [HomeTab, WikiTab] finds no NewsTab, indexOfFirst gives -1 and
        // the final let turns it into 0.
        InterestActivity.SelectTab.NEWS -> tabs.indexOfFirst { it is NewsTab }
        InterestActivity.SelectTab.WIKI -> tabs.indexOfFirst { it is WikiTab }
        InterestActivity.SelectTab.HOME -> tabs.indexOfFirst { it is HomeTab }
        InterestActivity.SelectTab.DEFAULT -> 0
    }.let { if (it != -1) it else 0 }

    /**
     * Pushes the session's current follow state to the view, using false when the interest is
     * unknown.
     */
    fun setFollowingState() {
        val isFollowed = userSessionManager.interestState().find(payload.id)?.isFollowed == true
        view?.refreshFollowState(isFollowed)
    }

    /**
     * Registering here means count events reach the presenter only while a view is attached;
     * detachView undoes it.
     */
    fun attachView(view: InterestView) {
        this.view = view
        notificationCounterHandler.addCountEventListener(this)
    }

    fun detachView() {
        notificationCounterHandler.removeCountEventListener(this)
        // clear() disposes pending loads but leaves the composite usable, so a later attach and
        // reloadData can subscribe again.
        disposable.clear()
        view = null
    }

    /**
     * Events for other sites are ignored, as are all events before details are loaded.
     */
    override fun onCountChanged(siteId: String, count: Int) {
        withConfigForDiscussion {
            if (it.id == siteId) {
                view?.displayCounter(count)
            }
        }
    }

    /**
     * Returns 0 when details are not loaded or no preferred wiki exists; the count is looked up by
     * wikiId.
     */
    fun getNotificationCount(): Int {
        return interestDetails?.let { interest ->
            interestLanguageProvider.findPreferredWiki(interest)?.let { wiki ->
                notificationCounterHandler.getCount(wiki.wikiId)
            }
        } ?: 0
    }

    fun onGuidelinesClick() {
        val wiki = interestDetails?.let {
            interestLanguageProvider.findPreferredWiki(it)
        }
        if (wiki != null) {
            view?.openGuidelines(buildGuidelinesUrl(wiki.url))
        }
    }

    /**
     * Its result is ignored and it is not added to disposable, so detachView does not cancel it.
     */
    private fun updateInteractionDate() {
        refreshInteractionDateUseCase
                .observe(payload.id)
                .subscribeOn(schedulerProvider.io())
                .subscribe()
    }

    /**
     * Delivered on the main scheduler and tracked in disposable, like loadData.
     */
    private fun loadDefaultTheme() {
        interestThemeUseCase.loadDefaultTheme(payload.id)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribe {
                    view?.preloadTheme(it)
                }.addTo(disposable)
    }

    private companion object {
        const val GUIDELINES_SUFFIX = "/d/g"
        /**
         * Default duration that toggleInfo passes to the view's extend and collapse calls.
         */
        const val INFO_TOGGLE_DURATION = 200L
    }
}
