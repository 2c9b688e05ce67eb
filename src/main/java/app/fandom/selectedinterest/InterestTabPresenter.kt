/*
 * Runs the tab screen for one interest and pushes its results into an attached InterestTabView.
 * Construction subscribes to the interest's theme, starts an interaction-date clear, and routes
 * actions sent to `events` to the follow tracker. reloadData fetches the details, stores them in
 * currentSite, binds tabs, header and theme, and reports the outcome through viewState. Most later
 * actions resolve the wiki for the site's chosen language and do nothing when either is missing.
 * View calls go through a nullable reference, so results that arrive while no view is attached are
 * dropped.
 */
package app.fandom.selectedinterest

import app.analytics4.EventsProvider
import com.midelin.app.wiki.WikiConfiguration
import app.interests7.InterestDetails
import app.ui.extensions.addTo
import app.ui.extensions.empty
import app.discussions.tracking2.FandomViewFabTracking
import app.discussions.tracking2.TrackingAction
import app.interests5.InterestFollowRepository
import app.interests5.ResultSuccess
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import com.cydanix.discussions.notification.DiscussionNotificationCounterHandler
import com.cydanix.discussions.notification.CountEventListener
import app.navigation4.RequestState
import app.navigation4.ScreenType
import app.discussions.util.QuizUrlBuilder
import com.midelin.core.scheduler.SchedulerProvider
import app.di20.ServiceProvider
import app.analytics6.FandomTracking
import app.interests8.InterestCleanupUseCase
import app.interests8.InterestDetailsLoader
import app.interests8.InterestDetailsMapper
import app.interests8.InterestThemeRepository
import app.interests8.ThemeLoadResult
import app.interests.tracking.InterestFollowTracking

class InterestTabPresenter(
	private val payload: InterestPayload,
	private val userSessionManager: ServiceProvider,
	private val schedulerProvider: SchedulerProvider,
	private val refreshInteractionDateUseCase: InterestCleanupUseCase,
	private val followInterestsUseCase: InterestFollowRepository,
	private val tracker: EventsProvider,
	private val interestLanguageProvider: InterestLanguageProvider,
	private val tabCreatorUseCase: InterestDetailsMapper,
	private val notificationCounterHandler: DiscussionNotificationCounterHandler,
	private val fetchInterestDataUseCase: InterestDetailsLoader,
	private val interestThemeUseCase: InterestThemeRepository,
	private val quizUrlGenerator: QuizUrlBuilder,
	private val fandomViewEventTracker: InterestFollowTracking
) : CountEventListener {

	/**
	 * Set by attachView and cleared by detachView; every call on it is a safe call, so work done
	 * while detached reaches no screen.
	 */
	private var view: InterestTabView? = null
	/**
	 * Assigned only by a successful load and null until then, which turns most public actions into
	 * no-ops.
	 */
	var currentSite: InterestDetails? = null
		private set
	private var headerVisible = false

	private companion object

	/**
	 * Actions pushed through `events` reach the subscription made in init, which tags each one
	 * with the current site's id and name.
	 */
	private val subject = io.reactivex.subjects.PublishSubject.create<TrackingAction>()
	val events: io.reactivex.Observer<TrackingAction>
		get() = subject

	private val disposable = io.reactivex.disposables.CompositeDisposable()
	/**
	 * Starts at SUCCESS, so collectors see SUCCESS before any load has run, and a StateFlow does
	 * not re-notify for a value equal to the current one.
	 */
	private val stateFlow = MutableStateFlow(RequestState.SUCCESS)
	val viewState: StateFlow<RequestState>
		get() = stateFlow

	val isHeaderVisible: Boolean
		get() = headerVisible

	val hasMultipleSites: Boolean
		get() = interestLanguageProvider.getLanguageCount(currentSite) > 1

	/**
	 * Resolves site, then selected wiki, then its counter, falling back to 0 if any step is
	 * missing.
	 */
	val currentSiteCount: Int
		get() = currentSite?.let { interestLanguageProvider.selectWiki(it) }
				?.wikiId
				?.let { notificationCounterHandler.getCount(it) }
				?: 0

	val isCurrentSiteFlagged: Boolean
		get() = currentSite?.let { interestLanguageProvider.selectWiki(it) }?.hasDiscussions ?: false

	val hasCurrentSite: Boolean
		get() = currentSite?.let { interestLanguageProvider.selectWiki(it) } != null

	/**
	 * Read from the repository on each access rather than cached, and false when the interest is
	 * not found there.
	 */
	val isFollowing: Boolean
		get() = userSessionManager.interestsRepository.findInterest(payload.interestId)?.isFollowed ?: false

	val hasSiteSelected: Boolean
		get() = currentSite != null

	/**
	 * Data itself is not loaded here; only reloadData and changeLanguage start a load.
	 */
	init {
		loadDefaultTheme()
		refreshInteractionDate()

		disposable.add(
			subject.subscribeOn(schedulerProvider.io())
				.observeOn(schedulerProvider.main())
				.doOnNext {
					// Before a successful load the action is tracked with empty id and name.
					val interestId: String = currentSite?.id ?: String.empty
					val interestName: String = currentSite?.name ?: String.empty
					fandomViewEventTracker.onFabAction(
						FandomViewFabTracking(it, interestId, interestName))
				}
				.subscribe()
		)
	}

	private fun loadData() {
		fetchInterestDataUseCase.loadInterest(payload.interestId)
			.subscribeOn(schedulerProvider.io())
			.observeOn(schedulerProvider.main())
			.subscribe {
				when (it) {
					is ThemeLoadResult.Success -> {
						val details: InterestDetails = it.details
						// Must be set before the steps below, because updateWikiSite and
						// isFollowing read the current site.
						currentSite = details
						bindSite(details)
						bindPageHeader(details)
						updateTheme(details)
						// Asks for a fresh counter; the new value comes back through
						// onCountChanged.
						updateWikiSite()
						fandomViewEventTracker.setDetails(
							FandomTracking(
								details.name, details.id, isFollowing))
						stateFlow.tryEmit(RequestState.SUCCESS)
					}
					is ThemeLoadResult.Missing -> stateFlow.tryEmit(RequestState.ERROR)
					is ThemeLoadResult.Unavailable -> stateFlow.tryEmit(RequestState.NO_CONNECTION)
				}
			}
			.addTo(disposable)
	}

	private fun loadDefaultTheme() {
		interestThemeUseCase.observeTheme(payload.interestId)
			.subscribeOn(schedulerProvider.io())
			.observeOn(schedulerProvider.main())
			.subscribe { view?.setInterestTheme(it) }
			.addTo(disposable)
	}

	/**
	 * DEFAULT always picks 0; other types pick the first tab of the matching class, and a miss
	 * (-1) also falls back to 0. For WIKI with tabs [Home, News, Wiki] the result is 2.
	 */
	private fun findTabIndex(tabs: List<TabItem>): Int {
		val tabIndex = when (payload.screenType) {
			ScreenType.DEFAULT -> 0
			ScreenType.NEWS -> tabs.indexOfFirst { it is NewsTab }
			ScreenType.WIKI -> tabs.indexOfFirst { it is WikiTab }
			ScreenType.HOME -> tabs.indexOfFirst { it is HomeTab }
		}

		return if (tabIndex != -1) tabIndex else 0
	}

	private fun updateTheme(details: InterestDetails) {
		view?.showTheme(details.interestTheme)
	}

	private fun updateWikiSite() {
		withWikiConfig { notificationCounterHandler.refreshCounter(it.id) }
	}

	private fun refreshInteractionDate() {
		refreshInteractionDateUseCase.clearInterest(payload.interestId)
			.subscribeOn(schedulerProvider.io())
			.subscribe()
	}

	/**
	 * Builds the configuration from the current site and its selected wiki, and skips the listener
	 * entirely if either is missing.
	 */
	private fun withWikiConfig(listener: (WikiConfiguration) -> Unit) {
		val site = currentSite ?: return
		val wiki = interestLanguageProvider.selectWiki(site) ?: return
		listener(
			WikiConfiguration(
				wiki.wikiId, wiki.url, site.name, wiki.namespaces)
		)
	}

	/**
	 * Builds the same configuration as withWikiConfig and skips the listener in the same cases.
	 */
	private fun withWikiConfigCopy(listener: (WikiConfiguration) -> Unit) {
		val site = currentSite ?: return
		val wiki = interestLanguageProvider.selectWiki(site) ?: return
		listener(
			WikiConfiguration(wiki.wikiId, wiki.url, site.name, wiki.namespaces))
	}

	private fun bindSite(details: InterestDetails) {
		val wiki = interestLanguageProvider.selectWiki(details)

		// With no view, or no theme entry from the view, tabs, FAB and header are all skipped for
		// this load.
		val v = view ?: return
		val theme = v.getThemeEntry(details.interestTheme) ?: return
		val tabs: List<TabItem> = tabCreatorUseCase.mapInterestItems(details, theme)
		val tabIndex = findTabIndex(tabs)
		v.setTabs(tabs, tabIndex, theme)

		// The FAB shows only when a wiki exists and has quizzes.
		v.displayFab(wiki?.hasQuizzes ?: false)

		val interest = userSessionManager.interestsRepository.findInterest(payload.interestId)
		val following = interest?.isFollowed ?: false
		v.showSiteHeader(details.name, details.color, details.imageUrl, following)
	}

	private fun bindPageHeader(details: InterestDetails) {
		val wiki = interestLanguageProvider.selectWiki(details)
		if (wiki != null) {
			view?.setContentVisible(true)
			view?.setSiteStats(wiki.stats)
			view?.setSiteDescription(wiki.description)
			view?.setSiteFlagged(wiki.hasDiscussions)
			// A null theme or an empty image url both count as no description.
			val hasDescription = details.interestTheme?.imageUrl?.isNotEmpty() == true
			view?.setHasDescription(hasDescription)
		} else {
			// Without a wiki for the chosen language the content area is hidden and no stats are
			// set.
			view?.setContentVisible(false)
		}
	}

	/**
	 * Counts for other sites are ignored, as is any count before a site has loaded.
	 */
	override fun onCountChanged(siteId: String, count: Int) {
		withWikiConfig {
			if (it.id == siteId) {
				view?.displayCounter(count)
			}
		}
	}

	/**
	 * Stores the language picked at the given position for this site, then reloads the data.
	 */
	fun changeLanguage(index: Int) {
		val site = currentSite ?: return
		val language = interestLanguageProvider.getLanguageAt(index, site)
		interestLanguageProvider.setInterestLanguage(site.id, language)
		reloadData()
	}

	fun showSiteTitle() {
		withWikiConfig {
			view?.showSiteName(it.id)
		}
	}

	fun showSiteInfo() {
		withWikiConfigCopy {
			view?.showSiteDetails(it)
		}
	}

	fun showLanguageList() {
		val site = currentSite ?: return
		val selection = interestLanguageProvider.getLanguagesToDisplay(site)
		view?.showLanguageList(selection)
	}

	fun openSiteUrl() {
		val site = currentSite ?: return
		val wiki = interestLanguageProvider.selectWiki(site) ?: return
		view?.openUrl(buildHomeUrl(wiki.url))
	}

	fun quizCreationClicked() {
		withWikiConfig {
			val url = quizUrlGenerator.buildQuizUrl(it.domain)
			view?.openQuizCreation(url)
		}
	}

	/**
	 * Appends a fixed path to the wiki url, so "base" becomes "base/d/g".
	 */
	private fun buildHomeUrl(domain: String): String {
		return domain + "/d/g"
	}

	// region Reload and follow
	fun reloadData() {
		loadData()
	}

	fun refreshFollowState() {
		val interest = userSessionManager.interestsRepository.findInterest(payload.interestId)
		val isFollowing = interest?.isFollowed ?: false
		view?.setFollowing(isFollowing)
	}

	/**
	 * Following happens at once, while unfollowing only opens a confirmation dialog; the request
	 * itself is sent by unfollowInterest. Nothing happens if the repository has no such interest.
	 */
	fun toggleFollow() {
		val interestId = payload.interestId
		val interest = userSessionManager.interestsRepository.findInterest(interestId) ?: return
		if (isFollowing) {
			tracker.fandomFeedEventTracker().trackUnfollow(interestId)
			fandomViewEventTracker.trackFollowInterest(interest, false)
			view?.showUnfollowConfirmationDialog(interest.name)
		} else {
			fandomViewEventTracker.trackFollowInterest(interest, true)
			followInterest(interestId)
		}
	}

	/**
	 * With no argument it toggles. A request for the current state returns early, so a running
	 * animation is not restarted.
	 */
	fun setHeaderVisible(visible: Boolean = !headerVisible, duration: Long = 200L) {
		if (headerVisible == visible) return
		headerVisible = visible
		if (visible) {
			view?.showHeaderAnimated(duration)
		} else {
			view?.hideHeaderAnimated(duration)
		}
	}

	fun unfollowInterest() {
		val interestId = payload.interestId
		tracker.fandomFeedEventTracker().trackUnfollowConfirmed(interestId)

		followInterestsUseCase.follow(idsToUnfollow = listOf(interestId))
			.doOnSuccess { result ->
				if (result is ResultSuccess) {
					// The view is updated only when the result is ResultSuccess.
					view?.setFollowing(false)
					// With no site loaded the button still updates, but tracking details are left
					// unchanged.
					val site = currentSite ?: return@doOnSuccess
					fandomViewEventTracker.setDetails(
						FandomTracking(site.name, site.id, false))
				}
			}
			.subscribe()
	}

	private fun followInterest(interestId: String) {
		tracker.fandomFeedEventTracker().trackFollow(interestId)

		followInterestsUseCase.follow(idsToFollow = listOf(interestId))
			.doOnSuccess { result ->
				if (result is ResultSuccess) {
					view?.setFollowing(true)
					val site = currentSite ?: return@doOnSuccess
					fandomViewEventTracker.setDetails(
						FandomTracking(site.name, site.id, true))
				}
			}
			.subscribe()
	}
	// endregion

	fun attachView(view: InterestTabView) {
		this.view = view
		// Registers for counter changes, which arrive through onCountChanged.
		notificationCounterHandler.addCountEventListener(this)
	}

	fun detachView() {
		notificationCounterHandler.removeCountEventListener(this)
		// This also cancels the theme and FAB-tracking subscriptions made in init, which
		// attachView does not recreate.
		disposable.clear()
		view = null
	}
}
