/*
 * Drives a global search screen: typed or submitted query text becomes a SearchState pushed into a
 * behavior subject, and one switchMap pipeline turns each state into a list of items for the
 * attached view, dropping any load still running for the previous state. The pipeline copies the
 * last state it saw into a field, which the click and tab listeners read to get the current query,
 * save it to history and open results. The presenter subscribes in its constructor, drops its
 * subscriptions on detach and subscribes again on the next attach, while the state subject keeps
 * its last value across that gap. Follow state for interests comes from a selection store, whose
 * events are mapped to Selection values for the list.
 */
package app.search

import app.device.DeviceInfoProvider
import app.emptystate.EmptyStateFactory
import app.interests.presentation.InterestActions
import app.interests.presentation.InterestEvent
import app.interests.presentation.InterestFollow
import app.interests.presentation.InterestSelectionComplete
import app.interests.presentation.InterestSource
import app.interests.presentation.InterestUnfollow
import app.interests.presentation.Selection
import app.interests5.InterestSelectionStore
import app.list.ListItem
import com.midelin.core.scheduler.SchedulerProvider
import app.search.SearchState.IdleState
import app.search.SearchState.RecentSearches
import app.search.SearchState.Search
import app.search.SearchState.ZeroState
import app.search3.SearchItem2
import app.search3.SearchViewModel
import app.search4.GlobalSearchHistoryItem
import app.search4.GlobalSearchHistoryRepository
import app.search5.SearchPerformedData
import app.tracking.presentation.SearchTrackingViewModel
import app.ui.extensions.addTo
import app.ui.extensions.empty
import com.midelin.app.search.domain.GlobalSearchArticle
import com.midelin.app.search.domain.GlobalSearchNews
import globalsearch.SearchResultType
import navigation.GlobalSearchNavigator
import navigation.InterestNavigator
import navigation.NewsSearchNavigator
import java.util.Locale

class GlobalSearchPresenter(
    private val globalSearchUseCase: SearchViewModel,
    private val genericItemFactory: EmptyStateFactory,
    private val schedulerProvider: SchedulerProvider,
    private val globalSearchHistory: GlobalSearchHistoryRepository,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val selectionStateRepository: InterestSelectionStore,
    private val articleClickHandler: GlobalSearchNavigator,
    private val interestClickHandler: InterestNavigator,
    private val newsAndStoriesClickHandler: NewsSearchNavigator,
    private val globalSearchTrackingHelper: SearchTracker,
    private val searchTrackingViewModel: SearchTrackingViewModel
) : InterestActions {

    /**
     * Any value pushed here, true or false, sends the current state through the pipeline again so
     * it reloads. Callers reach it as an Observer through getEnabledObservable.
     */
    private val enabledSubject: io.reactivex.subjects.PublishSubject<Boolean> = io.reactivex.subjects.PublishSubject.create()
    private var view: SearchView? = null
    /**
     * Keeps the latest state and replays it to a new subscriber, so after detach and reattach the
     * pipeline starts from the last state pushed, even one pushed while detached.
     */
    private val stateSubject: io.reactivex.subjects.BehaviorSubject<SearchState> = io.reactivex.subjects.BehaviorSubject.create()
    private val selectionSubject: io.reactivex.subjects.PublishSubject<Selection> = io.reactivex.subjects.PublishSubject.create()
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Written only as states pass through the pipeline and by clearSearch. While no pipeline is
     * subscribed, states pushed into the subject do not reach this field.
     */
    private var state: SearchState = IdleState

    init {
        subscribeAll()
    }

    private fun subscribeAll() {
        enabledSubject.subscribe {
            stateSubject.onNext(state)
        }.addTo(disposables)

        // The field is updated before switchMap starts the load, so listeners that call
        // currentQueryText see the new query while its results are still loading.
        stateSubject.doOnNext {
            state = it
        }
            .switchMap {
                loadResults(it)
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe { list ->
                view?.showSuggestions(list)
                // With no view attached, the null result counts as empty, so impressions are sent
                // only when a view exists and its query box holds text.
                if (view?.getQueryText().isNullOrEmpty().not()) {
                    searchTrackingViewModel.sendSearchImpressionForItems(list)
                }
            }
            .addTo(disposables)

        selectionStateRepository.getEventsObservable()
            .map { SelectionEventMapper(it) }
            .subscribe {
                selectionSubject.onNext(it)
            }
            .addTo(disposables)
    }

    private fun loadResults(state: SearchState): io.reactivex.ObservableSource<List<ListItem>> = when (state) {
        is IdleState -> io.reactivex.Observable.never()
        is ZeroState -> io.reactivex.Observable.just(listOf(genericItemFactory.createSearchZeroState()))
        is RecentSearches -> {
            // The history size is tracked each time this state loads, including reloads triggered
            // through enabledSubject.
            val list = globalSearchHistory.history
            globalSearchTrackingHelper.trackResultCount(list.size)
            io.reactivex.Observable.just(list)
        }
        is Search -> {
            searchObservable(state)
        }
    }

    /**
     * Runs each time switchMap reaches a Search state, so a reload of the same query sends the
     * search-performed event again. Results are requested in the device language.
     */
    private fun searchObservable(state: Search): io.reactivex.Observable<List<ListItem>> {
        searchTrackingViewModel.onSearchPerformed(SearchPerformedData(query = state.query))

        return globalSearchUseCase.search(state.query, deviceInfoProvider.getLanguage())
            .doOnNext {
                // Fires once for each emitted list that holds at least one SearchItem2, so a
                // search emitting several such lists tracks several times.
                if (it.filterIsInstance(SearchItem2::class.java).isNotEmpty()) {
                    globalSearchTrackingHelper.trackFandomsClear()
                }
            }
    }

    private fun hasRecentSearches(): Boolean {
        return globalSearchHistory.history.isNotEmpty()
    }

    /**
     * Empty for every state except Search, so the listeners below handle "no query" and "not
     * searching" the same way.
     */
    private fun currentQueryText(): String {
        return (state as? Search)?.query ?: String.empty
    }

    /**
     * Measured after trimming: " ab " trims to length 2 and is too short, while "abc" is long
     * enough.
     */
    private fun isQueryLongEnough(trimmedQuery: String) = trimmedQuery.length >= 3

    private fun saveRecentQuery(query: String) {
        globalSearchHistory.addQuery(query)
    }

    /**
     * The constructor has already subscribed, so an attach resubscribes only after detachView has
     * emptied the disposables. The empty search then shows history or the zero state.
     */
    fun attachView(view: SearchView) {
        this.view = view
        if (disposables.size() == 0) subscribeAll()
        search(String.empty)
    }

    /**
     * Assigns the field directly rather than emitting, so the pipeline's current load keeps
     * running. Afterwards currentQueryText is empty, and a refresh through enabledSubject would
     * push IdleState.
     */
    fun clearSearch() {
        globalSearchUseCase.reset()
        state = IdleState
        view?.showEmptyState()
    }

    /**
     * clear() disposes every subscription but leaves the container usable, which lets attachView
     * subscribe again. The subjects and the state field keep their values.
     */
    fun detachView() {
        view = null
        disposables.clear()
    }

    /**
     * Saves the current query, which is an empty string unless the state is Search. It then tracks
     * the tap and opens the result as a category or an article, depending on isCategory.
     */
    fun createArticleClickListener() = { globalSearchArticle: GlobalSearchArticle, _: Int ->
        saveRecentQuery(currentQueryText())
        globalSearchTrackingHelper.trackArticleView(deviceInfoProvider.getLanguage(), globalSearchArticle.wikiId, false)
        if (globalSearchArticle.isCategory) {
            searchTrackingViewModel.sendSearchResultClickEvent("category", globalSearchArticle.id)
            articleClickHandler.openCategory(globalSearchArticle)
        } else {
            searchTrackingViewModel.sendSearchResultClickEvent("article", globalSearchArticle.id)
            articleClickHandler.openArticle(globalSearchArticle)
        }
        Unit
    }

    fun createNewsClickListener() = { globalSearchNews: GlobalSearchNews, _: Int ->
        saveRecentQuery(currentQueryText())
        searchTrackingViewModel.sendSearchResultClickEvent("news", globalSearchNews.id)
        globalSearchTrackingHelper.trackNewsTab(false)
        newsAndStoriesClickHandler.openNews(globalSearchNews)
        Unit
    }

    fun search(query: String) {
        val trimmedQuery = query.trim()
        val currentQuery = currentQueryText()
        // Skips a repeat of the query already searched: with state Search("cat"), the input "cat "
        // trims to "cat" and returns here. Empty input never returns here. Whitespace-only input
        // does return when the state is not Search, because both sides are then empty.
        if (query.isNotEmpty() && currentQuery == trimmedQuery) return
        // Three or more trimmed characters start a search. Shorter input, including empty, shows
        // history if there is any and the zero state otherwise.
        if (isQueryLongEnough(trimmedQuery)) {
            globalSearchTrackingHelper.trackQuery(trimmedQuery)
            stateSubject.onNext(Search(trimmedQuery))
        } else {
            stateSubject.onNext(
                if (hasRecentSearches()) {
                    RecentSearches
                } else ZeroState
            )
        }
    }

    /**
     * When checked, it tracks the articles-tab event and shows article results in Locale.ENGLISH's
     * code "en". When unchecked, it tracks the results type and uses the device language. Nothing
     * is shown when there is no current query.
     */
    fun createFollowToggleListener() = { checked: Boolean ->
        if (checked) {
            globalSearchTrackingHelper.trackArticlesTab()
        } else {
            globalSearchTrackingHelper.trackResultsType(SearchResultType.ARTICLES)
        }

        currentQueryText()
            .takeUnless { it.isEmpty() }
            ?.let {
                val content = if (checked) {
                    Locale.ENGLISH.language
                } else {
                    deviceInfoProvider.getLanguage()
                }
                view?.showResults(it, SearchResultType.ARTICLES, content)
            }
        Unit
    }

    /**
     * This listener and the news tab listener below send their results-type event even without a
     * current query, but open results only when there is one.
     */
    fun createFandomsClickListener() = {
        globalSearchTrackingHelper.trackResultsType(SearchResultType.FANDOMS)
        currentQueryText()
            .takeUnless { it.isEmpty() }
            ?.let {
                view?.showResults(it, SearchResultType.FANDOMS, null)
            }
        Unit
    }

    fun createNewsTabClickListener() = {
        globalSearchTrackingHelper.trackResultsType(SearchResultType.NEWS)
        currentQueryText()
            .takeUnless { it.isEmpty() }
            ?.let {
                view?.showResults(it, SearchResultType.NEWS, null)
            }
        Unit
    }

    /**
     * Saves the tapped query and places it in the view's query box. This method pushes no state of
     * its own.
     */
    fun createHistoryClickListener() = { item: GlobalSearchHistoryItem, _: Int ->
        globalSearchTrackingHelper.trackClear()
        saveRecentQuery(item.query)
        view?.showQueryText(item.query)
        view?.hideResults()
        Unit
    }

    fun refreshEnabledState() {
        enabledSubject.onNext(true)
    }

    /**
     * Only true has an effect, passing null to onSearchQueryChanged. False does nothing.
     */
    fun setSearchEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            searchTrackingViewModel.onSearchQueryChanged(null)
        }
    }

    fun getEnabledObservable(): io.reactivex.Observer<Boolean> {
        return enabledSubject
    }

    /**
     * Unlike search, this does not skip a query equal to the current one. A submit of at least
     * three trimmed characters always saves the query to history and runs it again.
     */
    fun submitQuery(query: String) {
        val trimmedQuery = query.trim()
        if (!isQueryLongEnough(trimmedQuery)) return
        saveRecentQuery(trimmedQuery)
        stateSubject.onNext(Search(trimmedQuery))
        globalSearchTrackingHelper.trackQuery(trimmedQuery)
    }

    override fun isSelectionEnabled() = true

    override val selections: io.reactivex.Observable<Selection>
        get() = selectionSubject

    override val selectedIds: io.reactivex.Observable<List<String>>
        get() = selectionStateRepository.getIdsObservable()

    /**
     * The tracking event depends on the state before the toggle: an interest not yet followed
     * sends trackSearchOpen(false), and one already followed sends trackFandomsTab(false). The
     * store then flips it.
     */
    override fun follow(id: String, name: String, position: Int, component: InterestSource) {
        if (isFollowing(id).not()) {
            globalSearchTrackingHelper.trackSearchOpen(false)
        } else {
            globalSearchTrackingHelper.trackFandomsTab(false)
        }
        selectionStateRepository.toggleInterest(id, name, position, component)
    }

    /**
     * Saves the current query to history before opening the interest, as the article and news
     * listeners do.
     */
    override fun onInterestClicked(id: String) {
        saveRecentQuery(currentQueryText())
        globalSearchTrackingHelper.trackFandomClick(id, false)
        searchTrackingViewModel.sendSearchResultClickEvent("fandom", id)
        interestClickHandler.openInterest(id)
    }

    /**
     * Reads a snapshot from the store, so the answer reflects the selection at call time.
     */
    override fun isFollowing(interestId: String): Boolean {
        return selectionStateRepository.snapshotSelected().contains(interestId)
    }

    /**
     * True for any device language code other than "en".
     */
    fun isNonEnglishLocale(): Boolean {
        return deviceInfoProvider.getLanguage() != Locale.ENGLISH.language
    }

    /**
     * Follow maps to true, unfollow to false, and completion to Selection.createDefault(). The when must
     * stay exhaustive over InterestEvent.
     */
    private object SelectionEventMapper : (InterestEvent) -> Selection {
        override fun invoke(event: InterestEvent) = when (event) {
            is InterestUnfollow -> {
                Selection(event.interestId, false)
            }
            is InterestFollow -> {
                Selection(event.interestId, true)
            }
            is InterestSelectionComplete -> {
                Selection.createDefault()
            }
        }
    }
}
