/*
 * Pages search results for one query and shares mutable state across calls: the accumulated items,
 * the load state and the next batch number. requestPage checks the state and sets it to LOADING.
 * It then emits the current list with a loading marker, followed by the outcome of loading the
 * next batch. A success appends items, reports impressions, advances the batch and picks IDLE or
 * ALL_LOADED. An error keeps the existing items and adds an error marker.
 */
package app.search.results

import app.device.DeviceInfoProvider
import app.list.ListItem
import app.network.ConnectivityChecker
import app.search.items2.SearchResultFullScreenItem
import app.search.items2.SearchResultFullScreenItem.FullScreenType
import app.search.namespace.Namespaces
import app.search.results.SearchLoadState.ALL_LOADED
import app.search.results.SearchLoadState.ERROR
import app.search.results.SearchLoadState.IDLE
import app.search.results.SearchLoadState.LOADING
import app.search.tracking.SearchTrackingReporter
import com.midelin.searchtracker.model.Result
import io.reactivex.Observable

class SearchPagePresenter(private val siteId: String,
                          private val domain: String,
                          private val query: String,
                          private val namespaces: Namespaces,
                          private val loadSearchResultsUseCase: SearchResultsUseCase,
                          private val connectionManager: ConnectivityChecker,
                          private val searchTracker: SearchTrackingReporter,
                          private val deviceInfoProvider: DeviceInfoProvider) : SearchPageSource {

    /**
     * Only successful batches are stored here; loading and error markers are added to copies for
     * emission.
     */
    private var items = listOf<ListItem>()
    private var state = IDLE
    private var batch = 1

    /**
     * Only SearchResult items with an Int-parsable id are reported, each with its index in this
     * batch, so skipped items still take up an index.
     */
    private fun reportSearchResults(list: List<ListItem>) {
        val results = mutableListOf<Result>()
        list.forEachIndexed { i, item ->
            (item as? app.search.items2.SearchResult)?.let {
                it.id.toIntOrNull()?.also { id ->
                    results.add(Result(id, it.title, i, it.imageUrl != null))
                }
            }
        }
        // The reported batch is the one just loaded, because this runs before batch is
        // incremented.
        searchTracker.trackResultsImpression(
                query, results, batch, PAGE_SIZE, deviceInfoProvider.deviceId, siteId, domain)
    }
    private fun createItemsObservable(): Observable<List<ListItem>> =
            loadSearchResultsUseCase.load(siteId, query, batch, PAGE_SIZE, namespaces)
            .map {
                when (it) {
                    is SearchResult.Success -> {
                        reportSearchResults(it.items)
                        items += it.items
                        batch++
                        state = if (batch > it.batches) ALL_LOADED else IDLE
                        items
                    }
                    is SearchResult.NoResults -> {
                        state = ALL_LOADED
                        // This replaces whatever list was shown with the empty-state item, even
                        // when earlier batches loaded.
                        listOf(SearchResultFullScreenItem(FullScreenType.NO_RESULTS))
                    }
                    is SearchResult.Error -> {
                        state = ERROR
                        withConnectionStatus(items, connectionManager)
                    }
                }
            }
            .onErrorReturn {
                state = ERROR
                withConnectionStatus(items, connectionManager)
            }
            .toObservable()

    private fun createLoadingObservable(): Observable<List<ListItem>> = Observable.just(withLoadingIndicator(items))

    override fun requestPage(recoverFromError: Boolean): Observable<List<ListItem>> {
        // While LOADING or ALL_LOADED, or in ERROR without recoverFromError, the stream never
        // emits, so repeated calls start no second load.
        return if (state == IDLE || (state == ERROR && recoverFromError)) {
            state = LOADING
            // The state changes at call time, before subscription, and concat subscribes to the
            // load only after the loading list has been emitted.
            Observable.concat(createLoadingObservable(), createItemsObservable())
        } else Observable.never()
    }

    private companion object {
        const val PAGE_SIZE = 25
    }
}
