/*
 * Pages a wiki category list. Each accepted request first emits a list ending in a loading
 * placeholder, then the accumulated items, optionally followed by an empty-state or error entry.
 * Requests pass through one PublishSubject, and isLoading, hasError and offset gate them so only
 * one page loads at a time and paging stops after an error until recoverFromError runs. observe()
 * must be subscribed before requests are made, because the subject does not replay.
 */
package com.midelin.app.wiki.category.domain

import com.midelin.app.feed.data.EmptyState
import com.midelin.app.feed.data.ErrorCard
import com.midelin.app.feed.data.LoadCard
import com.midelin.app.shared.ConnectionManager
import com.midelin.app.wiki.category.data.ErrorItem
import com.midelin.app.wiki.category.data.LoadItem
import com.midelin.app.wiki.category.data.LoadingResult
import com.midelin.app.wiki.category.domain.loader.WikiItemLoader
import com.cydanix.commons.recycler.adapter.AdapterItem

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class LoadCategoryListUseCase(
    private val wikiItemLoader: WikiItemLoader,
    private val connectionManager: ConnectionManager
) {

    private val loadRequestSubject = PublishSubject.create<Unit>()
    /**
     * Set when a request passes the observe() filters and cleared after the result list is
     * emitted; requestData and recoverFromError also check it.
     */
    private var isLoading: Boolean = false
    private val wikiItems = mutableListOf<AdapterItem>()
    /**
     * Paging token from the last successful load; it is null before the first page and after any
     * page whose result has no offset.
     */
    private var offset: String? = null
    private var hasError: Boolean = false

    fun requestData() {
        if (!isLoading && !hasError) {
            loadRequestSubject.onNext(Unit)
        }
    }

    /**
     * Clears the error and pushes a request without the hasError check, though observe() still
     * drops it while loading or when hasDataToLoad is false.
     */
    fun recoverFromError() {
        if (isLoading) return
        hasError = false
        loadRequestSubject.onNext(Unit)
    }

    fun observe(): Observable<List<AdapterItem>> = loadRequestSubject
        .filter { !isLoading }
        .filter { hasDataToLoad() }
        .doOnNext { isLoading = true }
        .flatMap { Observable.concat(loadingObservable(), itemsObservable()) }

    // Either the first page has not been loaded yet, or a further page is available
    private fun hasDataToLoad() = (offset == null && wikiItems.isEmpty()) ||
            (offset != null && wikiItems.size > 0)

    private fun loadingObservable() = Observable.just(Unit)
        .map {
            when {
                // With no items yet this shows a single LoadCard; otherwise it shows the current
                // items plus a LoadItem holding their count, so 20 items yield 21 entries.
                wikiItems.isEmpty() -> listOf(LoadCard())
                else -> wikiItems + listOf(LoadItem(wikiItems.size))
            }
        }

    private fun itemsObservable() = Observable.just(Unit)
        .switchMapSingle {
            when {
                offset == null -> wikiItemLoader.load()
                else -> wikiItemLoader.loadMore(offset!!)
            }
        }
        .map {
            // Success appends the page and stores its offset while adding nothing extra; the next
            // map prepends wikiItems, so every emission carries the whole list.
            return@map when (it) {
                is LoadingResult.Success -> {
                    wikiItems += it.items
                    offset = it.offset
                    emptyList()
                }
                is LoadingResult.EmptyState -> handleEmptyState()
                is LoadingResult.Error -> handleError()
            }
        }
        .onErrorReturn { handleError() }
        .map { wikiItems + it }
        .doOnNext { isLoading = false }

    private fun handleEmptyState(): List<AdapterItem> = listOf(EmptyState)

    /**
     * Sets hasError, which blocks requestData. A first-page failure shows an ErrorCard, while a
     * later one keeps the items and appends an ErrorItem; both are flagged offline when not
     * connected.
     */
    private fun handleError(): List<AdapterItem> {
        hasError = true
        val isOffline = !connectionManager.isConnected()
        return when {
            wikiItems.isEmpty() -> listOf(ErrorCard(true, isOffline))
            else -> listOf(ErrorItem(isOffline))
        }
    }
}
