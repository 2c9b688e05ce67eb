/*
 * Drives the global search screen. While a view is attached, it streams loaded result items to the
 * view, loads more when scrolling nears the end of the list, and republishes interest store events
 * as Selection values. The click listeners it hands out record tracking events and then navigate
 * to articles, categories, news or interests. Follow actions toggle the interest's selection in
 * the store. Results flow only after attachView, and detachView drops every subscription made
 * there.
 */
package globalsearch

import com.midelin.app.search.domain.GlobalSearchArticle
import com.midelin.app.search.domain.GlobalSearchNews
import app.ui.extensions.addTo
import app.interests.presentation.InterestActions
import app.interests.presentation.InterestEvent
import app.interests.presentation.InterestFollow
import app.interests.presentation.InterestSelectionComplete
import app.interests.presentation.InterestSource
import app.interests.presentation.InterestUnfollow
import app.interests.presentation.Selection
import navigation.GlobalSearchNavigator
import navigation.InterestNavigator
import navigation.NewsSearchNavigator
import recyclerscroll.RecyclerPositionInfo
import app.search.SearchTracker
import app.globalsearch.GlobalSearchResultsLoader
import app.interests5.InterestSelectionStore
import app.tracking.presentation.SearchTrackingViewModel
import io.reactivex.Observable

/**
 * Follow and unfollow become a selection for that interest; completing the selection becomes
 * Selection.createDefault().
 */
private object SelectionMapper : (InterestEvent) -> Selection {
    override fun invoke(event: InterestEvent) = when (event) {
        is InterestFollow -> Selection(event.interestId, true)
        is InterestUnfollow -> Selection(event.interestId, false)
        is InterestSelectionComplete -> Selection.createDefault()
    }
}

// True once the scroll position gets within the last few items of the list.
private object NearEndPredicate : (RecyclerPositionInfo) -> Boolean {
    override fun invoke(info: RecyclerPositionInfo): Boolean {
        val NEARING_END_OF_LIST = 5
        // With 20 items, positions 16 to 19 pass, since 16 > 20 - 5 = 15; with fewer than 5 items,
        // every non-negative position passes.
        return info.position > info.itemCount - NEARING_END_OF_LIST
    }
}

class GlobalSearchPresenter(
    private val adapterLoader: GlobalSearchResultsLoader,
    private val selectionStateRepository: InterestSelectionStore,
    private val articleClickHandler: GlobalSearchNavigator,
    private val newsAndStoriesClickHandler: NewsSearchNavigator,
    private val interestClickHandler: InterestNavigator,
    private val globalSearchTrackingHelper: SearchTracker,
    private val language: String?,
    private val searchTrackingViewModel: SearchTrackingViewModel
) : InterestActions {

    override val selections: Observable<Selection>
        get() = selectionSubject

    override val selectedIds: Observable<List<String>>
        get() = selectionStateRepository.getIdsObservable()

    /**
     * Reads a snapshot of the store, so the answer reflects the selections at call time only.
     */
    override fun isFollowing(interestId: String) =
        selectionStateRepository.snapshotSelected().contains(interestId)

    override fun isSelectionEnabled() = true

    /**
     * The tracking call is chosen from the state before the toggle: a not-yet-followed id sends
     * trackSearchOpen, and a followed one sends trackFandomsTab.
     */
    override fun follow(id: String, name: String, position: Int, component: InterestSource) {
        if (!isFollowing(id)) {
            globalSearchTrackingHelper.trackSearchOpen(true)
        } else {
            globalSearchTrackingHelper.trackFandomsTab(true)
        }
        selectionStateRepository.toggleInterest(id, name, position, component)
    }

    override fun onInterestClicked(id: String) {
        globalSearchTrackingHelper.trackFandomClick(id, true)
        searchTrackingViewModel.sendSearchResultClickEvent("fandom", id)
        interestClickHandler.openInterest(id)
    }

    private var view: GlobalSearchView? = null
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Outlives attach and detach cycles, so subscribers to selections keep their subscription
     * across views; it emits only while a view is attached and forwarding is active.
     */
    private val selectionSubject: io.reactivex.subjects.PublishSubject<Selection> = io.reactivex.subjects.PublishSubject.create()

    fun attachView(view: GlobalSearchView) {
        this.view = view
        // Store events are forwarded into selectionSubject while a view is attached.
        val eventSubject = selectionStateRepository.getEventsObservable().map { SelectionMapper(it) }
        eventSubject.subscribe { selectionSubject.onNext(it) }.addTo(disposables)

        adapterLoader.observe().subscribe(view::displayItems).addTo(disposables)

        view.scrollPositionInfo()
            .filter(NearEndPredicate)
            .subscribe { adapterLoader.triggerRefresh() }
            .addTo(disposables)
        // Starts the first load right away, because the scroll filter fires only once a near-end
        // position is reported.
        adapterLoader.triggerRefresh()
    }

    fun detachView() {
        this.view = null
        // clear, unlike dispose, leaves the CompositeDisposable usable, so a later attachView can
        // add new subscriptions to it.
        disposables.clear()
    }

    fun articleClickListener(): (GlobalSearchArticle, Int) -> Unit = { article: GlobalSearchArticle, position: Int ->
        language?.let {
            globalSearchTrackingHelper.trackArticleView(language, article.wikiId, true)
        }

        if (article.isCategory) {
            searchTrackingViewModel.sendSearchResultClickEvent("category", article.id)
            articleClickHandler.openCategory(article)
        } else {
            searchTrackingViewModel.sendSearchResultClickEvent("article", article.id)
            articleClickHandler.openArticle(article)
        }
    }

    /**
     * Returns a fresh lambda on each call. It asks the loader to requestRefresh, whereas scrolling
     * and attaching use triggerRefresh.
     */
    fun reloadListener() = { _: Unit ->
        adapterLoader.requestRefresh()
    }

    fun newsClickListener(): (GlobalSearchNews, Int) -> Unit = { news: GlobalSearchNews, position: Int ->
        globalSearchTrackingHelper.trackNewsTab(true)
        searchTrackingViewModel.sendSearchResultClickEvent("news", news.id)
        newsAndStoriesClickHandler.openNews(news)
    }

    private companion object
}
