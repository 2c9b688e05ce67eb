/*
 * Runs a summary search through the repository and turns the result into list rows. Each search
 * clears the shared items list, then emits items plus a LoadItem, then the final rows. The loading
 * flag blocks a second search until the first one emits or ends. Failures and errors become an
 * ErrorItem row, and a successful search with no sections becomes one empty-state row.
 */
package app.search3

import app.emptystate.EmptyStateFactory
import app.feed4.ErrorItem
import app.feed4.LoadItem
import app.list.ListItem
import app.network.ConnectivityChecker
import com.midelin.core.scheduler.SchedulerProvider
import app.ui.extensions.empty
import com.midelin.app.search.domain.SummaryResultArticles
import com.midelin.app.search.domain.SummaryResultInterests
import com.midelin.app.search.domain.SummaryResultNews
import io.reactivex.Observable
import io.reactivex.Single

class SearchViewModel(
    private val connectionManager: ConnectivityChecker,
    private val schedulerProvider: SchedulerProvider,
    private val globalSearchLoader: SearchRepository,
    private val genericItemFactory: EmptyStateFactory,
) {

    sealed class SearchState {
        object Idle : SearchState()
        object Empty : SearchState()
        data class SearchQuery(val query: String, val language: String) : SearchState() {
            override fun toString(): String = "Search(query=$query, language=$language)"
        }
    }

    /**
     * Set when a search is subscribed and cleared once it emits or ends; both search and
     * observeRequest check it.
     */
    private var loading = false
    private var state: SearchState = SearchState.Idle
    private val items = mutableListOf<ListItem>()

    private fun fetchResults(req: SearchState.SearchQuery): Single<SearchSummaryResult> {
        return globalSearchLoader.searchSummary(req.query, req.language)
    }

    /**
     * Returns the empty-state row only if items is still empty after results were added, and
     * nothing otherwise, because the caller already prepends items.
     */
    private fun buildItems(searchRequest: SearchState): List<ListItem> {
        return if (items.isEmpty()) {
            val emptyCriteria = if (searchRequest is SearchState.SearchQuery) {
                searchRequest.query
            } else {
                String.empty
            }
            listOf(genericItemFactory.createSearchEmptyState(emptyCriteria))
        } else {
            emptyList()
        }
    }

    /**
     * ErrorItem gets true when the checker reports no connection at the time of the failure.
     */
    private fun offlineItems() = listOf(ErrorItem(!connectionManager.isOnline()))

    private fun handleSuccess(
        searchRequest: SearchState.SearchQuery,
        result: SearchSummaryResult.Success
    ): List<ListItem> {
        val successItems = buildResultItems(result)
        // This must happen before buildItems, which reads items to choose the empty state.
        items.addAll(successItems)

        if (successItems.isEmpty()) {
            state = SearchState.Empty
        }
        return buildItems(searchRequest)
    }

    private fun itemsObservable(request: SearchState.SearchQuery): Observable<List<ListItem>> {
        // For a success with two sections, handleSuccess adds both to items and returns an empty
        // list, so the later map emits those two sections; any error becomes offline rows instead.
        return Observable.just(request)
            .flatMapSingle { fetchResults(it).subscribeOn(schedulerProvider.io()) }
            .map { result -> handleResult(result, request) }
            .onErrorReturn { offlineItems() }
            .map { itemsState -> items + itemsState }
            .doOnNext { loading = false }
            .doFinally { loading = false }
    }

    private fun loadingObservable(): Observable<List<ListItem>> {
        // items is read only on subscription, so right after search clears it this emits just
        // LoadItem(0).
        return Observable.just(Unit).map { items + listOf(LoadItem(items.size)) }
    }

    private fun handleResult(
        result: SearchSummaryResult,
        searchRequest: SearchState.SearchQuery
    ): List<ListItem> {
        return when (result) {
            is SearchSummaryResult.Success -> handleSuccess(searchRequest, result)
            is SearchSummaryResult.Failure -> offlineItems()
        }
    }

    /**
     * Sections keep this order and are added only if non-empty: with 3 pages, no interests and 2
     * news, the result is articles, then news.
     */
    private fun buildResultItems(result: SearchSummaryResult.Success): List<ListItem> {
        val items = mutableListOf<ListItem>()
        if (result.pages.isNotEmpty()) {
            items.add(SummaryResultArticles(result.pages, result.paging.articlesCount, result.englishFallback))
        }
        if (result.interests.isNotEmpty()) {
            items.add(SummaryResultInterests(result.interests, result.paging.interestsCount))
        }
        if (result.newsAndStories.isNotEmpty()) {
            items.add(SummaryResultNews(result.newsAndStories, result.paging.newsAndStoriesCount))
        }
        return items
    }

    private fun observeRequest(request: SearchState.SearchQuery): Observable<List<ListItem>> {
        return Observable
            .just(request)
            .filter { !loading }
            .doOnNext { loading = true }
            .doOnNext { state = request }
            .switchMap { searchRequest ->
                Observable.concat(
                    loadingObservable(),
                    itemsObservable(searchRequest)
                )
            }
    }

    fun search(query: String, language: String): Observable<List<ListItem>> {
        // While a search is loading, the caller gets a stream that never emits, and items is left
        // untouched.
        if (loading) {
            return Observable.never()
        }

        val searchQuery = SearchState.SearchQuery(query, language)

        items.clear()
        return observeRequest(searchQuery)
    }

    fun reset() {
        items.clear()
        state = SearchState.Idle
    }
}
