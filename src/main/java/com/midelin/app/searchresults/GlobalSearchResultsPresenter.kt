/*
 * Drives the global search results screen: each list the loader emits goes to the attached view,
 * scrolling near the end of the list asks the loader for more, and taps are logged through the
 * tracking helper before being passed to the matching click handler. Follow and unfollow events
 * from the selection repository become Selection values and are relayed through a subject for the
 * interest rows. attachView starts the first load and paging, and detachView drops every
 * subscription, including the one made at construction.
 */
package com.midelin.app.searchresults

import com.midelin.app.management.ComponentType
import com.midelin.app.management.InterestEvent
import com.midelin.app.management.InterestFollow
import com.midelin.app.management.InterestSelectionComplete
import com.midelin.app.management.InterestSelectionInterface
import com.midelin.app.management.InterestUnfollow
import com.midelin.app.management.Selection
import com.midelin.app.management.domain.SelectionStateRepository
import com.midelin.app.search.GlobalSearchTrackingHelper
import com.midelin.app.search.domain.GlobalSearchArticle
import com.midelin.app.search.domain.GlobalSearchNews
import com.midelin.app.search.handler.ArticleClickHandler
import com.midelin.app.search.handler.InterestClickHandler
import com.midelin.app.search.handler.NewsAndStoriesClickHandler
import com.midelin.app.searchresults.adapter.GlobalSearchResultsAdapterLoader
import com.cydanix.commons.extensions.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class GlobalSearchResultsPresenter(
    private val adapterLoader: GlobalSearchResultsAdapterLoader,
    private val selectionStateRepository: SelectionStateRepository,
    private val articleClickHandler: ArticleClickHandler,
    private val newsAndStoriesClickHandler: NewsAndStoriesClickHandler,
    private val interestClickHandler: InterestClickHandler,
    private val globalSearchTrackingHelper: GlobalSearchTrackingHelper,
    private val language: String?
) : InterestSelectionInterface {
    /**
     * Null between detachView and the next attachView.
     */
    private var view: GlobalSearchResultsView? = null
    private val disposables = CompositeDisposable()
    /**
     * Subject handed out by selectionChanges; it only emits while the repository subscription made
     * in init is alive.
     */
    private val selectionSubject = PublishSubject.create<Selection>()

    init {
        // Added to the same disposables as the view subscriptions, so detachView ends this
        // forwarding too and nothing here re-creates it.
        selectionStateRepository.selectionChanges()
            .map { event: InterestEvent ->
                when (event) {
                    is InterestUnfollow -> Selection(event.interestId, false)
                    is InterestFollow -> Selection(event.interestId, true)
                    is InterestSelectionComplete -> Selection.ignore()
                }
            }
            .subscribe(selectionSubject::onNext) addTo disposables
    }

    fun attachView(view: GlobalSearchResultsView) {
        this.view = view

        adapterLoader.observe().subscribe(view::displayItems) addTo disposables

        // Requests more when the reported position falls within the last LOAD_MORE_OFFSET items:
        // with 20 items, positions 16 to 19 pass and 15 does not.
        view.positionObservable()
            .filter { it.position > it.itemCount - LOAD_MORE_OFFSET }
            .subscribe { adapterLoader.requestData() } addTo disposables

        // Requests the first page right away instead of waiting for a scroll event.
        adapterLoader.requestData()
    }

    fun detachView() {
        view = null
        disposables.clear()
    }

    /**
     * Returns a (Unit) -> Unit lambda, the shape GlobalSearchResultsStatusItemManager takes as its
     * click callback, so tapping an error row retries through the loader.
     */
    fun recoverFromErrorCallback() = { _: Unit ->
        adapterLoader.recoverFromError()
        Unit
    }

    /**
     * Tap tracking is skipped when language is null, and the position argument is ignored;
     * category results and plain articles open through different handler calls.
     */
    fun handleGlobalSearchArticleSelected() =
        { globalSearchArticle: GlobalSearchArticle, _: Int ->
            language?.let { globalSearchTrackingHelper.articleTap(it, globalSearchArticle.wikiId, true) }
            if (globalSearchArticle.isCategory()) {
                articleClickHandler.openCategory(globalSearchArticle)
            } else {
                articleClickHandler.openArticle(globalSearchArticle)
            }
            Unit
        }

    fun handleGlobalSearchNewsSelected() =
        { globalSearchNews: GlobalSearchNews, _: Int ->
            globalSearchTrackingHelper.newsTap(true)
            newsAndStoriesClickHandler.openNewsAndStories(globalSearchNews)
            Unit
        }

    override fun openInterest(id: String) {
        globalSearchTrackingHelper.fandomTap(id, true)
        interestClickHandler.openInterest(id)
    }

    override fun isSelected(interestId: String) = selectionStateRepository.getSelectedItems().contains(interestId)

    override fun isClickable() = true

    /**
     * The tracked event is chosen from the state before the change, so tracking must run before
     * the repository call: an id not yet selected logs a follow.
     */
    override fun changeSelection(id: String, name: String, position: Int, component: ComponentType) {
        if (!isSelected(id)) {
            globalSearchTrackingHelper.fandomFollow(true)
        } else {
            globalSearchTrackingHelper.fandomUnfollow(true)
        }
        selectionStateRepository.changeSelection(id, name, position, component)
    }

    override fun selectionChanges(): Observable<Selection> = selectionSubject

    override fun rebindObservable(): Observable<List<String>> = selectionStateRepository.rebindChanges()

    private companion object {
        // Number of trailing items that trigger the next page request; see the filter in
        // attachView.
        const val LOAD_MORE_OFFSET = 5
    }
}
