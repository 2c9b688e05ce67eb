package com.midelin.app.shared.loader

import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.commons.recycler.adapter.AdapterItemModifier
import io.reactivex.Observable
import io.reactivex.Observable.concat
import io.reactivex.Observable.just
import io.reactivex.subjects.PublishSubject

/**
 * This class should be used when we need to fetch paged data, it will handle the logic related
 * to load next pages and currently loaded items.
 *
 * This loader also will handle the logic of reloads and also being notified when descendant views
 * have any changes, like a RecyclerView.Adapter.notifyItemChanged.
 */
abstract class AdapterLoader(
    private val itemLoader: ItemLoader,
    private val schedulerProvider: SchedulerProvider
) {

    private val loadedItems = mutableListOf<AdapterItem>()
    private val loadRequestSubject = PublishSubject.create<Unit>()
    private var nextPage: NextPage? = null
    private var isLoading = false
    private var hasError = false

    fun requestData() {
        // Requests are ignored while loading and after an error; only recoverFromError clears the
        // error.
        if (!isLoading && !hasError) {
            loadRequestSubject.onNext(Unit)
        }
    }

    fun recoverFromError() {
        if (isLoading) return
        hasError = false
        loadRequestSubject.onNext(Unit)
    }

    fun reloadData() {
        if (!isLoading) {
            // Resetting nextPage and the items makes hasDataToLoad pass again, so the first page
            // is fetched.
            loadedItems.clear()
            nextPage = null
            isLoading = false
            hasError = false
            requestData()
        }
    }

    /**
     * Starts the logic needed to start loading page adapter items
     */
    fun observe(): Observable<List<AdapterItem>> =
        loadRequestSubject
            .filter { !isLoading }
            .filter { hasDataToLoad() }
            .doOnNext { isLoading = true }
            // Emits the loading state first, then the loaded items
            .flatMap { concat(loadingObservable(), itemsObservable()) }

    /**
     * Starts the logic needed to load new pages
     */
    private fun itemsObservable(): Observable<List<AdapterItem>> =
        just(Unit)
            // Whether there is data to load was already checked in observe
            .switchMapSingle {
                // hasDataToLoad already allowed this request, so loadMore is only used when the
                // current page reports more.
                when {
                    nextPage != null && nextPage!!.hasNextPage() -> itemLoader.loadMore(nextPage!!)
                    else -> itemLoader.load()
                }
            }
            .map { result -> when (result) {
                is Result.Success -> {
                    loadedItems.addAll(result.items)
                    // A null nextPage, or one without a next page, stops further loads once items
                    // exist.
                    nextPage = result.nextPage
                    if (loadedItems.isEmpty()) {
                        // The empty state only shows when nothing was loaded across all pages.
                        // Otherwise nothing is appended, so 20 loaded items emit exactly those 20.
                        getEmptyState()
                    } else {
                        emptyList()
                    }
                }
                is Result.Error -> handleError()
            }}
            .onErrorReturn { handleError() }
            .map { loadedItems + it }
            .doOnNext { isLoading = false }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())

    /**
     * getLoadingState's result is emitted as the whole list, while the error and empty lists are
     * appended after loadedItems.
     */
    abstract fun getErrorState(currentItems: List<AdapterItem>): List<AdapterItem>
    abstract fun getLoadingState(currentItems: List<AdapterItem>): List<AdapterItem>
    abstract fun getEmptyState(): List<AdapterItem>

    /**
     * Skipped while loading, so the in-flight page's addAll is not overwritten. Nothing is
     * emitted.
     */
    fun modifyMatchingItem(modifier: AdapterItemModifier) {
        if (!isLoading) {
            val newItems = loadedItems.map { modifier.apply(it) }
            loadedItems.clear()
            loadedItems.addAll(newItems)
        }
    }

    /**
     * A first page that returns no items but has a next page matches neither case, so it loads
     * nothing more.
     */
    private fun hasDataToLoad() =
        ((nextPage == null)
            .and(loadedItems.isEmpty())) ||
                (nextPage?.hasNextPage() == true && loadedItems.size > 0)

    private fun loadingObservable() = just(getLoadingState(loadedItems))

    private fun handleError(): List<AdapterItem> {
        // Thrown errors and Result.Error both end here, blocking requestData until recovery.
        hasError = true
        return getErrorState(loadedItems)
    }
}
