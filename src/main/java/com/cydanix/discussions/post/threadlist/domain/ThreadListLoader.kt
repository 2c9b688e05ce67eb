/*
 * Keeps a paged list of discussion threads for one site and publishes each new state of it through
 * resultObservable. Any change in the category selection, and any reload, goes through
 * loadFirstPageSubject, which loads the first page together with interrupts and rebuilds rawItems
 * from scratch. Later pages are appended to rawItems by loadNextPage, guarded by the isLoading,
 * hasError and nextPage fields. Edits and removals rewrite rawItems in place and republish it. All
 * of this state is written from the main scheduler.
 */
package com.cydanix.discussions.post.threadlist.domain

import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.interrupt.InterruptLoaded
import com.cydanix.commons.interrupt.InterrupterLoader
import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.discussions.adapter.LoadMoreErrorItem
import com.cydanix.discussions.adapter.LoadMoreProgressItem
import com.cydanix.discussions.adapter.filter.FilterItem
import com.cydanix.discussions.categories.CategoryManager
import com.cydanix.discussions.data.EditPostPayload
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.mapper.SectionsParser
import com.cydanix.discussions.post.threadlist.adapter.EmptyThreadListItem
import com.cydanix.discussions.post.threadlist.adapter.ModeratorSettingsItem
import com.cydanix.discussions.shared.modify
import com.cydanix.discussions.shared.threadModifier
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class ThreadListLoader(
        private val siteId: String,
        categoryManager: CategoryManager,
        private val schedulerProvider: SchedulerProvider,
        private val threadListNetworkLoader: ThreadListNetworkLoader,
        private val moderationSettingsProvider: ModerationSettingsProvider,
        private val interrupterLoader: InterrupterLoader,
        private val sectionsParser: SectionsParser) {

    /**
     * A BehaviorSubject, so a subscriber that arrives late still receives the most recent list
     * state or error.
     */
    private val resultSubject = BehaviorSubject.create<ThreadListResult>()
    /**
     * The list as last built: header items, threads and interrupts, without the transient progress
     * or error footer.
     */
    private val rawItems = mutableListOf<AdapterItem>()
    private var selectedCategoriesIds: List<String> = listOf()
    private val loadFirstPageSubject = PublishSubject.create<FirstPagePayload>()
    private val threadsLoadedSubject = PublishSubject.create<ThreadListLoaded>()
    private val disposables = CompositeDisposable()

    private var categoryCount: Int = 0
    /**
     * Cursor for the next page, taken from the last successful result; null means no further page
     * is requested.
     */
    private var nextPage: String? = null
    private var isLoading = false
    private var hasError = false

    init {
        // Every emission of the category list starts a new first-page load; categoryCount is the
        // size of the whole list, while selectedCategoriesIds keeps only the selected ones.
        categoryManager.categoryListWithSelectionObservable(siteId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .doOnNext { categoryCount = it.size }
                .map { selectedCategories -> selectedCategories.asSequence().filter { it.isSelected }.map { it.category.id }.toList() }
                .doOnNext { selectedCategoriesIds = it }
                .map { categories -> FirstPagePayload(categories) }
                .subscribe(loadFirstPageSubject)

        // switchMap drops a first-page load still in flight when a newer payload arrives, so only
        // the latest selection or reload produces a result.
        loadFirstPageSubject
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.io())
                .switchMap { firstPageObservable(it) }
                .observeOn(schedulerProvider.main())
                .subscribe(resultSubject)
    }

    fun clear() {
        disposables.clear()
    }

    fun threadsLoadedObservable(): Observable<ThreadListLoaded> = threadsLoadedSubject

    /**
     * zip emits only once both the threads and the interrupts have arrived; a thrown error becomes
     * handleFirstPageError with no error object, so it can never yield NoConnection.
     */
    private fun firstPageObservable(firstPagePayload: FirstPagePayload): Observable<ThreadListResult> =
            Observable.zip(
                    loadThreadItems(firstPagePayload).observeOn(schedulerProvider.main()),
                    interrupterLoader.load().observeOn(schedulerProvider.main()),
                    BiFunction<ThreadListNetworkResult, List<InterruptLoaded>, ThreadListResult> { threadsResult, interrupts ->
                        mapFirstPageResult(threadsResult, firstPagePayload, interrupts)
                    }
            ).onErrorReturn { handleFirstPageError() }

    private fun loadThreadItems(firstPagePayload: FirstPagePayload): Observable<ThreadListNetworkResult> {
        return threadListNetworkLoader.loadFirstPage(siteId, firstPagePayload.categoryIds, moderationSettingsProvider.shouldHideDeletedPosts(siteId))
    }

    /**
     * Skipped while a page is loading, after a page error, or when no cursor exists; used for
     * ordinary scroll-driven paging.
     */
    fun requestNextPage() {
        if (!isLoading && !hasError && nextPage != null) {
            loadNextPage()
        }
    }

    /**
     * Clears the error flag so paging can resume, but unlike requestNextPage it does not check
     * isLoading.
     */
    fun forceNextPage() {
        if (nextPage != null) {
            hasError = false
            loadNextPage()
        }
    }

    fun reload(reloadOptions: ReloadOptions) {
        // Clearing the items also changes how a first-page error is reported: with an empty list
        // it becomes NoConnection or Error instead of ErrorMessage.
        if (reloadOptions.hideList) {
            rawItems.clear()
        }
        loadFirstPageSubject.onNext(FirstPagePayload(selectedCategoriesIds, reloadOptions.scrollToPostId))
    }

    fun notifyPostEdited(payload: EditPostPayload) {
        val newItems = modify(rawItems, threadModifier(payload, sectionsParser))
        replaceItems(newItems)
    }

    fun notifyPostRemoved(threadId: String) {
        val newItems = rawItems.asSequence()
                .filterNot { it is Thread && it.threadId == threadId }
                .toList()
        replaceItems(newItems)
    }

    fun findThread(postId: String): Thread? = rawItems
            .asSequence()
            .filterIsInstance<Thread>()
            .find { it.postId == postId }

    /**
     * Flips the stored hide-deleted setting, then reloads with the current categories while
     * keeping the visible list.
     */
    fun changeHideDeletedOption() {
        val shouldHideDeletedPosts = moderationSettingsProvider.shouldHideDeletedPosts(siteId)
        moderationSettingsProvider.saveShouldHideDeletedPosts(siteId, !shouldHideDeletedPosts)
        reload(ReloadOptions(false))
    }

    private fun replaceItems(items: List<AdapterItem>) {
        rawItems.clear()
        rawItems.addAll(items)
        resultSubject.onNext(ThreadListResult.Items(rawItems))
    }

    /**
     * The progress footer is added to a copy, so rawItems never holds a LoadMoreProgressItem.
     */
    private fun loadNextPage() {
        val currentNextPage = nextPage
        if (currentNextPage == null) return
        isLoading = true
        val resultWithProgress = rawItems + LoadMoreProgressItem()
        resultSubject.onNext(ThreadListResult.Items(resultWithProgress))

        threadListNetworkLoader.loadNextPage(currentNextPage)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .map { result ->
                    when (result) {
                        is ThreadListNetworkResult.Success -> {
                            // false marks these threads as coming from a later page, unlike the
                            // true sent from handleFirstPageSuccess.
                            threadsLoadedSubject.onNext(
                                    ThreadListLoaded(result.items.filterIsInstance(Thread::class.java), false))
                            nextPage = result.nextPage
                            rawItems.addAll(result.items)
                            return@map ThreadListResult.Items(rawItems)
                        }
                        is ThreadListNetworkResult.Error -> return@map handleNextPageError()
                    }
                }
                .onErrorReturn { handleNextPageError() }
                .doOnNext {
                    // isLoading is cleared on both the success path and the error path, since both
                    // reach this doOnNext.
                    isLoading = false
                    resultSubject.onNext(it)
                }
                .subscribe()
                .addTo(disposables)
    }

    /**
     * Setting hasError stops requestNextPage until forceNextPage clears it; the error footer goes
     * only on a copy of rawItems.
     */
    private fun handleNextPageError(): ThreadListResult.Items {
        hasError = true
        val result = rawItems + LoadMoreErrorItem()
        resultSubject.onNext(ThreadListResult.Items(result))
        return ThreadListResult.Items(result)
    }

    private fun mapFirstPageResult(threadsResult: ThreadListNetworkResult, firstPagePayload: FirstPagePayload, interrupts: List<InterruptLoaded>): ThreadListResult =
            when (threadsResult) {
                is ThreadListNetworkResult.Success -> handleFirstPageSuccess(threadsResult, firstPagePayload, interrupts)
                is ThreadListNetworkResult.Error -> handleFirstPageError(threadsResult)
            }

    /**
     * Builds the list in a fixed order: filter header, optional moderator settings, an empty-state
     * item if there are no threads, then the threads, and finally merges interrupts into that
     * list.
     */
    private fun handleFirstPageSuccess(threadsResult: ThreadListNetworkResult.Success, firstPagePayload: FirstPagePayload, interrupts: List<InterruptLoaded>): ThreadListResult {
        nextPage = threadsResult.nextPage
        hasError = false
        val items = mutableListOf<AdapterItem>()

        // The second argument is true only when more than one category exists; for example, 3
        // categories with 2 selected give (siteId, true, 2).
        items.add(FilterItem(siteId, categoryCount > 1, selectedCategoriesIds.size))
        // Delete permission is read from the first item only, and only if that item is a Thread;
        // otherwise it counts as false.
        val canDelete = (threadsResult.items.firstOrNull() as? Thread)?.permissions?.canDelete() ?: false
        val shouldHideDeletedPosts = moderationSettingsProvider.shouldHideDeletedPosts(siteId)
        // Moderator settings also show when hiding is already on, so a user can switch it back off
        // even with no threads to delete.
        val showModeratorSettings = canDelete || shouldHideDeletedPosts

        if (showModeratorSettings) {
            items.add(ModeratorSettingsItem(shouldHideDeletedPosts))
        }

        if (threadsResult.items.isEmpty()) {
            items.add(EmptyThreadListItem())
        }

        items.addAll(threadsResult.items)
        rawItems.clear()
        // merge receives 1 when a ModeratorSettingsItem was added and 0 otherwise, matching the
        // number of items placed after the filter header.
        rawItems.addAll(interrupterLoader.merge(if (showModeratorSettings) 1 else 0).apply(items, interrupts))

        // With no target post the position is 0; with a target post that is not in the list,
        // findPostPosition returns -1.
        val scrollPosition = if (firstPagePayload.scrollToPostId.isNotEmpty()) {
            findPostPosition(rawItems, firstPagePayload.scrollToPostId)
        } else 0
        threadsLoadedSubject.onNext(
                ThreadListLoaded(threadsResult.items.filterIsInstance(Thread::class.java), true))
        return ThreadListResult.Items(rawItems, scrollPosition)
    }

    /**
     * A list that is already filled is kept and only a message is shown; otherwise a network
     * failure gives NoConnection and any other failure gives Error.
     */
    private fun handleFirstPageError(error: ThreadListNetworkResult.Error? = null): ThreadListResult =
            when {
                rawItems.isNotEmpty() -> ThreadListResult.ErrorMessage
                error?.isNetworkError == true -> ThreadListResult.NoConnection
                else -> ThreadListResult.Error
            }

    /**
     * Returns the index of the first Thread whose postId matches, or -1 if none matches; for
     * example, [FilterItem, Thread(p1), Thread(p2)] with p2 gives 2.
     */
    fun findPostPosition(items: List<AdapterItem>, scrollToPostId: String): Int =
            items.indexOfFirst { it is Thread && it.postId == scrollToPostId }

    fun resultObservable(): Observable<ThreadListResult> = resultSubject

}
