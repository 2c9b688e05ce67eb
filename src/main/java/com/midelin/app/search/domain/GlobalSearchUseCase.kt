/*
 * Runs a global search and turns its summary into the adapter list shown on screen. A request
 * clears the previous results and emits them with a trailing load item. It then fetches the
 * summary on the io scheduler and emits the stored results followed by an empty-state item, an
 * error item, or nothing. The isLoading flag is set on subscription and cleared on the result or
 * on dispose, so a second search cannot start while one is in flight.
 */
package com.midelin.app.search.domain

import com.midelin.app.ab.search.GlobalSearchAbTest
import com.midelin.app.shared.ConnectionManager
import com.midelin.app.shared.adapter.GenericItemFactory
import com.midelin.app.wiki.category.data.ErrorItem
import com.midelin.app.wiki.category.data.LoadItem
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.recycler.adapter.AdapterItem
import io.reactivex.Observable
import javax.inject.Inject

class GlobalSearchUseCase @Inject constructor(
    private val connectionManager: ConnectionManager,
    private val schedulerProvider: SchedulerProvider,
    private val globalSearchLoader: GlobalSearchLoader,
    private val genericItemFactory: GenericItemFactory,
    private val globalSearchAbTest: GlobalSearchAbTest
) {
    /**
     * Results for the current query: emptied by request and reset, filled by handleSuccess, and
     * used as the prefix of every emitted list.
     */
    private val items = mutableListOf<AdapterItem>()
    /**
     * Set to the active Search on subscription, and to NoMorePages once a search yields no
     * sections.
     */
    private var lastRequest: SearchRequest = SearchRequest.None
    private var isLoading = false

    /**
     * Clears results and the last request but leaves isLoading as it is.
     */
    fun reset() {
        items.clear()
        lastRequest = SearchRequest.None
    }

    fun request(query: String, language: String): Observable<List<AdapterItem>> {
        // While a search is running the caller gets an Observable that never emits or completes,
        // so the earlier search is not replaced.
        if (isLoading) {
            return Observable.never()
        }

        val search = SearchRequest.Search(query, language)
        items.clear()

        return computeRequest(search)
    }

    private fun computeRequest(request: SearchRequest.Search): Observable<List<AdapterItem>> {
        return Observable
            .just(request)
            .filter { !isLoading }
            .doOnNext { isLoading = true }
            .doOnNext { lastRequest = request }
            .flatMap { searchRequest ->
                Observable.concat(
                    loadingObservable(),
                    itemsObservable(searchRequest),
                )
            }
    }

    /**
     * items was just emptied by request, so this list holds only LoadItem(0).
     */
    private fun loadingObservable() = Observable.just(Unit)
        .map { items + LoadItem(items.size) }

    private fun itemsObservable(searchRequest: SearchRequest.Search) =
        Observable.just(searchRequest)
            .flatMapSingle { computeSearchRequest(it).subscribeOn(schedulerProvider.io()) }
            .map { result -> mapResult(result, searchRequest) }
            .onErrorReturn {
                handleError()
            }
            .map { items + it }
            .doOnNext { isLoading = false }
            .doOnDispose { isLoading = false }

    private fun mapResult(
        result: GlobalSearchListSummaryResult,
        searchRequest: SearchRequest.Search,
    ) = when (result) {
        is GlobalSearchListSummaryResult.Success -> handleSuccess(searchRequest, result)
        is GlobalSearchListSummaryResult.Error -> handleError()
    }

    private fun handleSuccess(
        searchRequest: SearchRequest.Search,
        result: GlobalSearchListSummaryResult.Success,
    ): List<AdapterItem> {
        val orderedResults = orderedSummaryResults(result)

        items.addAll(orderedResults)
        if (orderedResults.isEmpty()) {
            lastRequest = SearchRequest.NoMorePages
        }
        return handleEmptyState(searchRequest)
    }

    private fun orderedSummaryResults(
        result: GlobalSearchListSummaryResult.Success
    ): List<AdapterItem> {
        // Sections go in the order interests, articles, news, and any section whose list is empty
        // is skipped. ARTICLES_FIRST moves articles to index 0, so all three present gives
        // [articles, interests, news]. Any other layout variant leaves articles out.
        val adapterItems = mutableListOf<AdapterItem>()
        if (result.interests.isNotEmpty()) {
            adapterItems += SummaryResultInterests(
                interests = result.interests,
                totalCount = result.paging.interestsCount,
            )
        }
        if (result.pages.isNotEmpty()) {
            val articles = SummaryResultArticles(
                pages = result.pages,
                totalCount = result.paging.articlesCount,
                englishFallback = result.englishFallback
            )

            // The layout variant decides whether articles go after or before the interests section
            when (globalSearchAbTest.globalSearchLayoutVariant) {
                GlobalSearchAbTest.GlobalSearchLayoutVariant.FANDOMS_FIRST -> adapterItems += articles
                GlobalSearchAbTest.GlobalSearchLayoutVariant.ARTICLES_FIRST -> adapterItems.add(0, articles)
                else -> {}
            }
        }
        if (result.newsAndStories.isNotEmpty()) {
            adapterItems += SummaryResultNews(
                newsAndStories = result.newsAndStories,
                totalCount = result.paging.newsAndStoriesCount
            )
        }
        return adapterItems
    }

    private fun computeSearchRequest(request: SearchRequest.Search) =
        globalSearchLoader.searchSummary(request.query, request.language)

    /**
     * connectionError is true only when connectionManager reports no connection.
     */
    private fun handleError(): List<AdapterItem> =
        listOf(ErrorItem(connectionError = !connectionManager.isConnected()))

    /**
     * Returns the empty-state item only when no results were stored; its query is taken from a
     * Search request and falls back to String.EMPTY for the other kinds.
     */
    private fun handleEmptyState(searchRequest: SearchRequest) =
        if (items.isEmpty()) {
            listOf(
                genericItemFactory.getGlobalSearchEmptyState(
                    query = (searchRequest as? SearchRequest.Search)?.query ?: String.EMPTY
                )
            )
        } else {
            emptyList()
        }

    /**
     * None is the state after reset; NoMorePages is set after a search with no sections.
     */
    sealed class SearchRequest {
        data class Search(val query: String, val language: String): SearchRequest()
        object None: SearchRequest()
        object NoMorePages: SearchRequest()
    }
}
