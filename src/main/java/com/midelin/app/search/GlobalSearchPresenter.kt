/*
 * Drives the global search screen by turning each query change or submit into a GlobalSearchState
 * pushed into stateSubject. That subject's pipeline records the latest state, switches to the
 * matching item list (zero state, history or a search request) and hands it to the attached view
 * on the main scheduler. Follow and unfollow events from SelectionStateRepository become Selection
 * values for interest rows. The click callbacks record tracking, save the current query to history
 * and delegate to click handlers. Lists emitted while no view is attached are dropped, and a retry
 * re-emits the last state.
 */
package com.midelin.app.search

import com.midelin.app.ab.search.GlobalSearchAbTestTracker
import com.midelin.app.management.ComponentType
import com.midelin.app.management.InterestEvent
import com.midelin.app.management.InterestFollow
import com.midelin.app.management.InterestSelectionComplete
import com.midelin.app.management.InterestSelectionInterface
import com.midelin.app.management.InterestUnfollow
import com.midelin.app.management.Selection
import com.midelin.app.management.domain.SelectionStateRepository
import com.midelin.app.search.domain.GlobalSearchArticle
import com.midelin.app.search.domain.GlobalSearchNews
import com.midelin.app.search.domain.GlobalSearchUseCase
import com.midelin.app.search.domain.SummaryResult
import com.midelin.app.search.handler.ArticleClickHandler
import com.midelin.app.search.handler.InterestClickHandler
import com.midelin.app.search.handler.NewsAndStoriesClickHandler
import com.midelin.app.search.history.GlobalSearchHistory
import com.midelin.app.search.history.GlobalSearchHistoryItem
import com.midelin.app.searchresults.GlobalSearchResultsType
import com.cydanix.tracker.provider.DeviceInfoProvider
import com.midelin.app.shared.adapter.GenericItemFactory
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.recycler.adapter.AdapterItem
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Locale

class GlobalSearchPresenter constructor(
        private val globalSearchUseCase: GlobalSearchUseCase,
        private val genericItemFactory: GenericItemFactory,
        schedulerProvider: SchedulerProvider,
        private val globalSearchHistory: GlobalSearchHistory,
        private val deviceInfoProvider: DeviceInfoProvider,
        private val selectionStateRepository: SelectionStateRepository,
        private val articleClickHandler: ArticleClickHandler,
        private val interestClickHandler: InterestClickHandler,
        private val newsAndStoriesClickHandler: NewsAndStoriesClickHandler,
        private val globalSearchTrackingHelper: GlobalSearchTrackingHelper,
        private val globalSearchAbTestTracker: GlobalSearchAbTestTracker
) : InterestSelectionInterface {
    /**
     * Trimmed queries shorter than MIN_QUERY_SIZE show history or the zero state instead of
     * searching; SHOULD_OPEN_INTEREST is what isClickable reports.
     */
    private companion object {
        const val MIN_QUERY_SIZE = 3
        const val SHOULD_OPEN_INTEREST = true
    }

    /**
     * Nullable so that callbacks arriving after detachView do nothing.
     */
    private var view: GlobalSearchView? = null
    /**
     * Any value pushed here re-emits the current state into stateSubject.
     */
    private val retrySubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Holds the latest state; each new emission makes switchMap drop the list stream of the
     * previous state, so an older search result cannot overwrite a newer one.
     */
    private val stateSubject: BehaviorSubject<GlobalSearchState> = BehaviorSubject.create()
    private val selectionSubject: PublishSubject<Selection> = PublishSubject.create()
    private val compositeDisposable = CompositeDisposable()
    /**
     * Mirror of the last state seen by the pipeline, read by lastSearchedQuery; clearSearch resets
     * it to None without emitting.
     */
    private var state: GlobalSearchState = GlobalSearchState.None

    init {
        // Re-emitting the same state restarts its list stream, so Search("cat") is requested again
        // after the connection returns.
        retrySubject.subscribe { stateSubject.onNext(state) }.addTo(compositeDisposable)
        // doOnNext runs before switchMap, so state is already updated when the list is built;
        // observeOn delivers displayList on the main scheduler.
        stateSubject
                .doOnNext { state = it }
                .switchMap { handleListState(it) }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribe { view?.displayList(it) }
                .addTo(compositeDisposable)

        // The when covers all three InterestEvent kinds; InterestSelectionComplete becomes
        // Selection.ignore().
        selectionStateRepository.selectionChanges()
                .map { event: InterestEvent ->
                    when (event) {
                        is InterestUnfollow -> Selection(event.interestId, false)
                        is InterestFollow -> Selection(event.interestId, true)
                        is InterestSelectionComplete -> Selection.ignore()
                    }
                }
                .subscribe {
                    selectionSubject.onNext(it)
                }.addTo(compositeDisposable)
    }

    fun attachView(view: GlobalSearchView) {
        this.view = view
        // An empty query is never skipped and is below MIN_QUERY_SIZE, so attaching always shows
        // history or the zero state.
        this.handleQueryChange(String.EMPTY)
    }

    fun onConnectionRestored() {
        retrySubject.onNext(true)
    }

    /**
     * True when the id is among the repository's currently selected items.
     */
    override fun isSelected(interestId: String) = selectionStateRepository.getSelectedItems().contains(interestId)

    override fun isClickable() = SHOULD_OPEN_INTEREST

    override fun changeSelection(id: String, name: String, position: Int, component: ComponentType) {
        // Tracking reads the selection before changing it, so an id not yet selected is tracked as
        // a follow.
        if (!isSelected(id)) {
            globalSearchTrackingHelper.fandomFollow(false)
        } else {
            globalSearchTrackingHelper.fandomUnfollow(false)
        }
        selectionStateRepository.changeSelection(id, name, position, component)
    }

    override fun selectionChanges(): Observable<Selection> = selectionSubject

    override fun rebindObservable(): Observable<List<String>> = selectionStateRepository.rebindChanges()


    override fun openInterest(id: String) {
        // Saves the query only meaningfully while in a Search state; otherwise lastSearchedQuery
        // gives an empty string.
        saveQueryToHistory(lastSearchedQuery())
        globalSearchTrackingHelper.fandomTap(id, false)
        interestClickHandler.openInterest(id)
    }

    fun handleQueryChange(query: String) {
        // Example: with last query "cat", input "cat " trims to "cat" and returns early; input ""
        // always goes on.
        val trimmedQuery = query.trim()
        val lastSearchQuery = lastSearchedQuery()
        val hasSufficientLength = queryHasSufficientLength(trimmedQuery)
        // The untrimmed input decides whether an unchanged query is skipped
        if (query.isNotEmpty() && lastSearchQuery == trimmedQuery) {
            return
        }
        // Example: "ab" has length 2, so history is shown if any items are saved, else the zero
        // state.
        if (hasSufficientLength) {
            globalSearchTrackingHelper.queryFired(trimmedQuery)
            stateSubject.onNext(GlobalSearchState.Search(trimmedQuery))
        } else {
            if (hasHistory()) {
                stateSubject.onNext(GlobalSearchState.ShowHistory)
            } else {
                stateSubject.onNext(GlobalSearchState.ShowInit)
            }
        }
    }

    /**
     * True for any device language other than "en".
     */
    fun showEnglishResultsButton() = deviceInfoProvider.deviceLanguage != Locale.ENGLISH.language

    private fun handleListState(state: GlobalSearchState): Observable<List<AdapterItem>> {
        return when (state) {
            is GlobalSearchState.Search -> searchObservable(state)
            is GlobalSearchState.ShowInit -> Observable.just(listOf(genericItemFactory.getGlobalSearchZeroState()))
            is GlobalSearchState.ShowHistory -> {
                val historyItems = globalSearchHistory.getHistoryItems()
                // Runs each time ShowHistory is handled, including retries, with the number of
                // saved items.
                globalSearchTrackingHelper.recentViewImpression(historyItems.size)
                Observable.just(historyItems)
            }
            is GlobalSearchState.None -> Observable.never()
        }
    }

    /**
     * Impressions and the A/B event are tracked only for emissions that hold at least one
     * SummaryResult.
     */
    private fun searchObservable(state: GlobalSearchState.Search): Observable<List<AdapterItem>> {
        return globalSearchUseCase.request(state.query, deviceInfoProvider.deviceLanguage)
                .doOnNext { adapterItems ->
                    if (adapterItems.filterIsInstance<SummaryResult>().isNotEmpty()) {
                        globalSearchAbTestTracker.trackSearchResultsDisplayed()
                        globalSearchTrackingHelper.resultImpression()
                    }
                }
    }

    /**
     * Only the use case, state and view are reset; nothing is emitted, so the shown list changes
     * only through the view or a later query.
     */
    fun clearSearch() {
        globalSearchUseCase.reset()
        state = GlobalSearchState.None
        view?.clearSearch()
    }

    /**
     * Unlike handleQueryChange, this saves to history and does not skip a repeated query; a query
     * that is too short does nothing.
     */
    fun search(query: String) {
        val trimmedQuery = query.trim()
        if (queryHasSufficientLength(trimmedQuery)) {
            saveQueryToHistory(trimmedQuery)
            stateSubject.onNext(GlobalSearchState.Search(trimmedQuery))
            globalSearchTrackingHelper.queryFired(trimmedQuery)
        }
    }

    private fun queryHasSufficientLength(trimmedQuery: String) = trimmedQuery.length >= MIN_QUERY_SIZE

    private fun hasHistory() = globalSearchHistory.getHistoryItems().isNotEmpty()

    private fun lastSearchedQuery(): String {
        // Empty for every state other than Search.
        return ((state as? GlobalSearchState.Search)?.query) ?: String.EMPTY
    }

    /**
     * Saves the tapped query again and puts it into the view's search field, then hides the
     * keyboard.
     */
    fun historyItemClickCallback(): Function2<GlobalSearchHistoryItem, Int, Unit> = { item, _ ->
        globalSearchTrackingHelper.recentTap()
        saveQueryToHistory(item.query)
        view?.setSearchQuery(item.query)
        view?.hideKeyboard()
    }

    private fun saveQueryToHistory(query: String) {
        globalSearchHistory.saveItem(query)
    }

    /**
     * Opens the full interest results for the current query with no language.
     */
    fun handleSummaryResultInterestsSelected(): () -> Unit = {
        globalSearchTrackingHelper.seeAllTap(GlobalSearchResultsType.FANDOMS)
        view?.openResults(lastSearchedQuery(), GlobalSearchResultsType.FANDOMS, null)
    }

    /**
     * true opens the articles in English and tracks a more-English tap; false opens them in the
     * device language with a see-all tap.
     */
    fun handleSummaryResultArticlesSelected(): (Boolean) -> Unit = { showRegionalResults ->
        if (showRegionalResults) {
            globalSearchTrackingHelper.moreEngArticlesTap()
        } else {
            globalSearchTrackingHelper.seeAllTap(GlobalSearchResultsType.ARTICLES)
        }
        globalSearchAbTestTracker.trackSearchArticleResultsSelected()
        view?.openResults(lastSearchedQuery(), GlobalSearchResultsType.ARTICLES,
                if (showRegionalResults) Locale.ENGLISH.language else deviceInfoProvider.deviceLanguage)
    }

    /**
     * Opens the full news results for the current query with no language.
     */
    fun handleSummaryResultNewsSelected(): () -> Unit = {
        globalSearchTrackingHelper.seeAllTap(GlobalSearchResultsType.NEWS)
        view?.openResults(lastSearchedQuery(), GlobalSearchResultsType.NEWS, null)
    }

    fun handleGlobalSearchArticleSelected(): (GlobalSearchArticle, Int) -> Unit = { article: GlobalSearchArticle, _ ->
        saveQueryToHistory(lastSearchedQuery())
        globalSearchTrackingHelper.articleTap(deviceInfoProvider.deviceLanguage, article.wikiId, false)
        globalSearchAbTestTracker.trackSearchArticleResultsSelected()
        if (article.isCategory) articleClickHandler.openCategory(article) else articleClickHandler.openArticle(article)
    }

    /**
     * Saves the current query before tracking the tap and opening the news item.
     */
    fun handleGlobalSearchNewsSelected(): (GlobalSearchNews, Int) -> Unit = { news, _ ->
        saveQueryToHistory(lastSearchedQuery())
        globalSearchTrackingHelper.newsTap(false)
        newsAndStoriesClickHandler.openNewsAndStories(news)
    }

    /**
     * Exposes retrySubject, so any value pushed by the caller triggers the same re-emit as
     * onConnectionRestored.
     */
    fun retryObserver(): Observer<Boolean> = retrySubject

    fun detachView() {
        view = null
        // clear disposes every subscription added in init, including the state pipeline and the
        // selection mapping.
        compositeDisposable.clear()
    }
}
