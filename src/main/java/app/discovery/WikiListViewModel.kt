/*
 * Drives a paged wiki list where each retrySubject trigger emits a placeholder snapshot, then the
 * accumulated items plus any status card once the page resolves. Pages build up in items, and
 * continuationToken decides between load and loadMore. isLoading drops triggers while a load is in
 * flight. loadAttempted stops retryIfIdle from firing again after an error until retry() clears
 * it.
 */
package app.discovery

import app.feed.card2.BlankCard
import app.feed.card2.EmptyStateCard
import app.feed.card2.ErrorCard
import app.feed4.ErrorItem
import app.feed4.LoadItem
import app.feed4.LoadResult
import app.list.ListItem
import app.network.ConnectivityChecker
import io.reactivex.subjects.PublishSubject
import content.ContentSource
import io.reactivex.Observable

class WikiListViewModel(
    private val wikiItemLoader: ContentSource,
    private val connectionManager: ConnectivityChecker,
) {
    private val loadingItems get() = listOf(BlankCard)

    /**
     * Shows a full-screen ErrorCard when nothing has loaded yet, otherwise an inline ErrorItem
     * after the existing items; it also marks the attempt so retryIfIdle stops firing.
     */
    private fun errorItems(): List<ListItem> {
        loadAttempted = true
        val noConnection = !connectionManager.isOnline()
        return if (items.isEmpty()) listOf(ErrorCard(isInitError = true, isNoConnectionError = noConnection))
        else listOf(ErrorItem(isNoConnectionError = noConnection))
    }

    /**
     * Emitted first on each trigger: an EmptyStateCard when there are no items yet, otherwise the
     * items followed by LoadItem(items.size), e.g. 3 items then LoadItem(3).
     */
    private val emptyStateObservable get() =
        Observable
            .just(Unit)
            .map { if (items.isEmpty()) listOf(EmptyStateCard()) else items + listOf(LoadItem(items.size)) }

    private val itemsObservable
        get() =
            Observable
                .just(Unit)
                .switchMapSingle { continuationToken.let { token -> if (token == null) wikiItemLoader.load() else wikiItemLoader.loadMore(token) } }
                .map {
                    // Success appends the page and keeps its offset as the next token, adding no
                    // extra card; the later map puts all accumulated items in front.
                    when (it) {
                        is LoadResult.Success -> {
                            items.addAll(it.items)
                            continuationToken = it.offset
                            emptyList()
                        }

                        is LoadResult.Idle -> loadingItems
                        is LoadResult.Error -> errorItems()
                    }
                }.onErrorReturn { errorItems() }
                .map { items + it }
                .doOnNext { isLoading = false }

    private val retrySubject = PublishSubject.create<Unit>()

    // True before the first page is loaded, or while a continuation token says more pages remain
    private val shouldShowEmptyState get() = (continuationToken == null && items.isEmpty()) || (continuationToken != null && items.isNotEmpty())

    private val items = mutableListOf<ListItem>()
    private var continuationToken: String? = null

    private var isLoading = false
    private var loadAttempted = false

    fun observe(): Observable<List<ListItem>> =
        retrySubject
            .filter { !isLoading }
            .filter { shouldShowEmptyState }
            .doOnNext { isLoading = true }
            .flatMap { Observable.concat(emptyStateObservable, itemsObservable) }

    fun retry() {
        if (isLoading) return
        loadAttempted = false
        retrySubject.onNext(Unit)
    }

    fun retryIfIdle() {
        if (!isLoading && !loadAttempted) {
            retrySubject.onNext(Unit)
        }
    }
}
