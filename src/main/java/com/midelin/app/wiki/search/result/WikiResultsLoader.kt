/*
 * Pages through wiki search results for one fixed query, keeping the shown items, the next batch
 * number and a LoaderState between calls. Each accepted request first emits the current list with
 * a loading indicator. It then emits the list after the batch from LoadSearchResultsUseCase is
 * appended, or replaced by a no-results or error item. Calls made while loading, after all batches
 * are loaded, or after an error without recoverFromError get an Observable that never emits.
 */
package com.midelin.app.wiki.search.result

import com.midelin.app.interest.api.Namespaces
import com.midelin.app.shared.ConnectionManager
import com.midelin.app.wiki.search.model.SearchResultFullScreenItem
import com.midelin.app.wiki.search.model.SearchResultItem
import com.midelin.searchtracker.SearchTracker
import com.midelin.searchtracker.model.Result
import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.tracker.provider.DeviceInfoProvider

import io.reactivex.Observable

class WikiResultsLoader(private val siteId: String,
                        private val domain: String,
                        private val query: String,
                        private val namespaces: Namespaces,
                        private val loadSearchResultsUseCase: LoadSearchResultsUseCase,
                        private val connectionManager: ConnectionManager,
                        private val searchTracker: SearchTracker,
                        private val deviceInfoProvider: DeviceInfoProvider) : ResultsLoader {

    private var items: List<AdapterItem> = emptyList()
    private var state: LoaderState = LoaderState.IDLE
    private var batch = 1

    override fun request(recoverFromError: Boolean) : Observable<List<AdapterItem>> {
        // LOADING is set before anything is subscribed, so further calls return never() until a
        // result moves the state on.
        if (state == LoaderState.IDLE || (state == LoaderState.ERROR && recoverFromError)) {
            state = LoaderState.LOADING
            return Observable.concat(
                    loadingObservable(),
                    itemsObservable()
            )
        }
        return Observable.never()
    }

    private fun loadingObservable() : Observable<List<AdapterItem>> =
            Observable.just(getListWithLoader(items))

    private fun itemsObservable() : Observable<List<AdapterItem>> =
            loadSearchResultsUseCase
                    .load(siteId, query, batch, LIMIT, namespaces)
                    .map { when (it) {
                        is SearchResult.Success -> {
                            trackResultsImpression(it.items)
                            items = items + it.items
                            // trackResultsImpression runs before this increment, so it reports the
                            // batch just loaded. For example, with batches = 3, finishing batch 3
                            // makes batch 4, and 4 > 3 gives ALL_LOADED. Earlier batches return to
                            // IDLE.
                            batch++
                            state = if (batch > it.batches) LoaderState.ALL_LOADED else LoaderState.IDLE
                            items
                        }
                        SearchResult.NoResults -> {
                            val item = SearchResultFullScreenItem(SearchResultFullScreenItem.Type.NO_RESULTS)
                            // NoResults drops any earlier items from the emitted list and stops
                            // further paging.
                            state = LoaderState.ALL_LOADED
                            listOf(item)
                        }
                        SearchResult.Error -> {
                            state = LoaderState.ERROR
                            getListWithError(items, connectionManager)
                        }
                    }}
                    .onErrorReturn {
                        // batch is not advanced on failure, so request(recoverFromError = true)
                        // retries the same batch.
                        state = LoaderState.ERROR
                        getListWithError(items, connectionManager)
                    }
            .toObservable()


    private fun trackResultsImpression(items: List<AdapterItem>) {
        // position is the index within this batch. Items that are not SearchResultItem, or whose
        // id is not an integer, are left out but still take up an index.
        val results = items.mapIndexedNotNull { index, item ->
            if (item is SearchResultItem) {
                item.id.toIntOrNull()?.let {
                    Result(
                            articleId = it,
                            title = item.title,
                            position = index,
                            hasImage = item.imageUrl != null)
                }
            } else null
        }
        val deviceId = deviceInfoProvider.deviceUuid
        searchTracker.trackResultsImpression(query, results, batch, LIMIT, deviceId, siteId, domain)
    }

    private companion object {
        const val LIMIT = 25
    }

}
