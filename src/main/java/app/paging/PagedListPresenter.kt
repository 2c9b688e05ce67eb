/*
 * Loads a list page by page. Each refresh signal that passes the guards first emits a loading
 * state, then fetches the first page or the page at nextPageKey, and then emits the accumulated
 * items. The loaded items and the next key are kept in the presenter and grow with each successful
 * page. The loaded flag allows one request at a time: it is set before a fetch and cleared once
 * that fetch's result is emitted. Subclasses supply the loading rows, the rows added when loading
 * fails, and the rows shown when a successful load leaves the list empty.
 */
package app.paging

import app.list.ListItem
import app.list.ListItemModifier
import io.reactivex.Observable
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.subjects.PublishSubject

abstract class PagedListPresenter(
    private val itemLoader: PageLoader,
    private val schedulerProvider: SchedulerProvider
) {
    private val loadedItems = mutableListOf<ListItem>()
    private var nextPageKey: PageKey? = null

    // Set while a page request is in flight; blocks new requests and item modifications.
    private var loaded = false
    // Set once the error state has been shown; blocks automatic refreshes until requested again.
    private var loading = false

    private val refreshSignal = PublishSubject.create<Unit>()

    abstract fun loadFirstPage(): List<ListItem>
    abstract fun loadingState(currentItems: List<ListItem>): List<ListItem>

    abstract fun loadMoreItems(currentItems: List<ListItem>): List<ListItem>

    private fun loadingStateObservable(): Observable<List<ListItem>> =
        Observable.just(loadingState(loadedItems))

    private fun loadInitialItems(): List<ListItem> {
        loading = true
        return loadMoreItems(loadedItems)
    }

    /**
     * Loads when nothing has been fetched yet, or when items exist and a usable next key is
     * present. A null key after a load, or EmptyKey, stops paging.
     */
    private fun shouldLoadMore(): Boolean =
        (nextPageKey == null && loadedItems.isEmpty()) || (nextPageKey?.hasKey() == true && loadedItems.size > 0)

    fun applyModifier(modifier: ListItemModifier) {
        // While a request is in flight the list is not read or modified, so a page being appended
        // never races with it.
        if (!loaded) {
            val newItems = loadedItems.map { modifier.modify(it) }.toList()
            loadedItems.clear()
            loadedItems.addAll(newItems)
        }
    }

    private fun createItemsObservable(): Observable<List<ListItem>> {
        return Observable.just(Unit)
            .switchMapSingle {
                // The key is read inside the switch, so the value stored by the previous page is
                // used when the request starts.
                val key = nextPageKey
                if (key != null && key.hasKey()) {
                    itemLoader.loadPage(key)
                } else {
                    itemLoader.loadFirst()
                }
            }
            .map { result ->
                when (result) {
                    is LoadResult.Success -> {
                        loadedItems.addAll(result.items)
                        nextPageKey = result.nextPage
                        // Only a success that leaves no items at all adds loadFirstPage rows;
                        // otherwise nothing is appended after the items.
                        if (loadedItems.isEmpty()) {
                            loadFirstPage()
                        } else {
                            listOf()
                        }
                    }
                    else -> {
                        // Error results and thrown errors both set loading, so triggerRefresh is
                        // ignored until requestRefresh clears it.
                        loadInitialItems()
                    }
                }
            }
            .onErrorReturn { loadInitialItems() }
            .map { loadedModels -> loadedItems + loadedModels }
            .doOnNext {
                // Clearing the flag only after the result is emitted lets the next signal pass the
                // first filter.
                loaded = false
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
    }

    fun observe(): Observable<List<ListItem>> =
        refreshSignal
            .filter { !loaded }
            .filter { shouldLoadMore() }
            .doOnNext {
                loaded = true
            }.flatMap {
                Observable.concat(
                    loadingStateObservable(),
                    createItemsObservable()
                )
            }

    fun requestRefresh() {
        if (loaded) return
        // Clearing loading lets an explicit refresh retry after an error.
        loading = false
        refreshSignal.onNext(Unit)
    }

    fun reset() {
        if (!loaded) {
            loadedItems.clear()
            nextPageKey = null
            loaded = false
            loading = false
            triggerRefresh()
        }
    }

    fun triggerRefresh() {
        if (!loaded && !loading) {
            refreshSignal.onNext(Unit)
        }
    }
}
