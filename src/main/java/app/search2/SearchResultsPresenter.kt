/*
 * Drives the search results screen for one query. It requests pages from the page source, pushes
 * each returned list into a behavior subject that the view reads through itemsObservable, and
 * reports impressions for the loaded items. Clicks are reported to the search tracker and to
 * analytics, then routed to a category screen or an article screen. The view is a nullable field,
 * so setView must come before loadInitData for the query to be shown. onDestroy clears every
 * subscription collected in the shared composite.
 */
package app.search2

import app.analytics4.EventsProvider
import app.article.SearchTrackingData
import app.device.DeviceInfoProvider
import app.list.ListItem
import com.midelin.core.scheduler.SchedulerProvider
import app.search.items2.SearchResult
import app.search.results.SearchPageSource
import app.search.tracking.SearchTrackingReporter
import app.tracking.presentation.SearchTrackingViewModel
import app.ui.extensions.addTo
import com.midelin.app.wiki.WikiConfiguration
import com.midelin.searchtracker.model.ResultClicked

class SearchResultsPresenter constructor(
    private val configuration: WikiConfiguration,
    private val query: String,
    private val resultsLoader: SearchPageSource,
    private val schedulerProvider: SchedulerProvider,
    private val tracker: EventsProvider,
    private val searchTracker: SearchTrackingReporter,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val searchTrackingViewModel: SearchTrackingViewModel
) {

    private var view: SearchResultsView? = null

    fun getView() = view

    fun setView(view: SearchResultsView?) {
        this.view = view
    }

    /**
     * Starts with an empty list, so a subscriber gets an empty list at once before the first page
     * arrives, and the latest list after that.
     */
    private val itemsSubject = io.reactivex.subjects.BehaviorSubject.createDefault(emptyList<ListItem>())
    /**
     * Each access builds a new chain, and items are delivered on the main scheduler whichever
     * thread emitted them.
     */
    val itemsObservable: io.reactivex.Observable<List<ListItem>>
        get() = itemsSubject.subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())

    /**
     * Publishes the list the page source returns as the whole new list, then reports impressions
     * for that list.
     */
    fun loadNextPage() {
        val subscription = resultsLoader.requestPage()
            .subscribeOn(schedulerProvider.io())
            .subscribe { searchResults ->
                itemsSubject.onNext(searchResults)
                searchTrackingViewModel.sendSearchImpressionForItems(searchResults, configuration.id)
            }
        // Kept in the composite so that onDestroy can cancel a request that is still running.
        subscription.addTo(disposable)
    }

    private val disposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * Requests with true and only republishes the list; unlike the page loads, it sets no io
     * scheduler and sends no impressions.
     */
    val onRefreshAction: (Unit) -> Unit
        get() = { _: Unit ->
            resultsLoader.requestPage(true).subscribe { itemsSubject.onNext(it) }.addTo(disposable)
        }

    fun loadInitData() {
        // Skipped when no view is attached yet, but the load below still runs.
        view?.showQuery(query)
        val subscription = resultsLoader.requestPage()
            .subscribeOn(schedulerProvider.io())
            .subscribe { searchResults ->
                itemsSubject.onNext(searchResults)
                searchTrackingViewModel.sendSearchImpressionForItems(searchResults, configuration.id)
            }
        subscription.addTo(disposable)
    }

    fun onDestroy() {
        // clear disposes the collected subscriptions but leaves the composite usable, so loads
        // started later are still collected.
        disposable.clear()
    }

    val onItemClickListener: (SearchResult, Int) -> Unit
        get() = { searchResult: SearchResult, position: Int ->
            sendResultClicked(searchResult, position)
            tracker.articleSearchEvents().resultClick(position)
            if (searchResult.isCategory) {
                view?.openCategory(configuration, searchResult)
            } else {
                // Tracking data is attached only when a session id is cached for this query;
                // otherwise the article opens with null.
                val sessionId = searchTracker.getCachedSessionId(this.query)
                val searchTrackingData = if (sessionId != null) SearchTrackingData(this.query, sessionId) else null
                view?.openArticle(configuration, searchResult, searchTrackingData)
            }
        }

    private fun sendResultClicked(searchResult: SearchResult, pos: Int) {
        if (configuration !is WikiConfiguration) return

        val type = if (searchResult.isCategory) "category" else "article"
        // An id such as "42" becomes 42, while a non-integer id parses to null and skips the click
        // report.
        val pageId = searchResult.id
            .toIntOrNull()
        pageId?.let {
            val resultClicked =
                ResultClicked(
                    type = type,
                    id = it,
                    title = searchResult.title,
                    position = pos,
                    thumbnail = searchResult.imageUrl != null
                )
            searchTracker.trackResultClick(
                query,
                resultClicked,
                deviceInfoProvider.deviceId,
                configuration.id,
                configuration.domain
            )
        }
    }
}
