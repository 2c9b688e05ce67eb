/*
 * Loads the threads of one tag page by page and publishes each list state through a
 * BehaviorSubject, so a new subscriber first gets the latest state. requestFirstPage resets paging
 * and shows a spinner, and the network result then replaces the stored items. requestNextPage
 * appends later pages only while a next-page key exists, no load is running and no page has
 * failed. Network work runs on the io scheduler and the result handlers run on main, where
 * rawItems, nextPage and the flags change.
 */
package com.cydanix.discussions.post.tags

import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.discussions.adapter.LoadMoreErrorItem
import com.cydanix.discussions.adapter.LoadMoreProgressItem
import com.cydanix.discussions.adapter.ProgressItem
import com.cydanix.discussions.post.threadlist.domain.ModerationSettingsProvider
import com.cydanix.discussions.post.threadlist.domain.ThreadListNetworkLoader
import com.cydanix.discussions.post.threadlist.domain.ThreadListNetworkResult
import com.cydanix.discussions.post.threadlist.domain.ThreadListResult
import com.cydanix.discussions.shared.DiscussionItemModifier
import com.cydanix.discussions.shared.modify
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class TagThreadListLoader(
    private val siteId: String,
    private val schedulerProvider: SchedulerProvider,
    private val threadListNetworkLoader: ThreadListNetworkLoader,
    private val moderationSettingsProvider: ModerationSettingsProvider
) {
    /**
     * Each first-page request clears this, which drops any running first- or next-page load so its
     * result can't arrive after the reset.
     */
    private val disposable = CompositeDisposable()
    private val resultSubject = BehaviorSubject.create<ThreadListResult>()
    /**
     * Holds the threads of the pages loaded so far. Spinner and error footers are added only to
     * emitted copies and are never stored here.
     */
    private val rawItems = mutableListOf<AdapterItem>()
    private var nextPage: String? = null
    /**
     * A failed next page sets this, and only a new first-page request clears it, so paging stops
     * until then.
     */
    private var hasError = false
    private var isLoading = false

    fun itemsObservable(): Observable<ThreadListResult> = resultSubject

    fun requestFirstPage(tagTitle: String) {
        // The spinner goes out before the reset, and rawItems keeps its old items until a first
        // page succeeds.
        resultSubject.onNext(ThreadListResult.Items(listOf(ProgressItem())))

        disposable.clear()
        hasError = false
        isLoading = true
        nextPage = null
        // A thrown exception has no Error result to check, so it yields Error, or ErrorMessage
        // when items are already held.
        threadListNetworkLoader
            .loadFirstPageForTag(
                siteId,
                tagTitle,
                moderationSettingsProvider.shouldHideDeletedPosts(siteId)
            )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .map { results ->
                isLoading = false
                when (results) {
                    is ThreadListNetworkResult.Success -> handleFirstPageSuccess(results)
                    is ThreadListNetworkResult.Error -> handleFirstPageError(results)
                }
            }
            .onErrorReturn { handleFirstPageError(null) }
            .subscribe { resultSubject.onNext(it) }
            .addTo(disposable)
    }

    fun requestNextPage() {
        // Example: a page in flight, an earlier failure or a last page with nextPage null each
        // makes a call here a no-op.
        if (!isLoading && !hasError && nextPage != null) {
            loadNextPage()
        }
    }

    fun dispose() {
        disposable.clear()
    }

    fun findItem(predicate: (AdapterItem) -> Boolean): AdapterItem? =
        rawItems.firstOrNull(predicate)

    fun removeItem(predicate: (AdapterItem) -> Boolean) {
        // This changes items locally and emits them again, with no network call.
        replaceItems(rawItems.filterNot(predicate))
    }

    fun modifyItem(modifier: DiscussionItemModifier) {
        replaceItems(rawItems.modify(modifier))
    }

    private fun replaceItems(modifiedItems: List<AdapterItem>) {
        rawItems.clear()
        rawItems.addAll(modifiedItems)
        resultSubject.onNext(ThreadListResult.Items(rawItems))
    }

    private fun loadNextPage() {
        // The local copy is the key that gets passed to loadNextPage.
        val nextPage = nextPage ?: return
        isLoading = true
        // The list is emitted with a loading footer appended; rawItems itself is left unchanged.
        resultSubject.onNext(
            ThreadListResult.Items(rawItems.plus(LoadMoreProgressItem())))
        threadListNetworkLoader
            .loadNextPage(nextPage)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .map { result ->
                isLoading = false
                when (result) {
                    is ThreadListNetworkResult.Success -> handleNextPageSuccess(result)
                    is ThreadListNetworkResult.Error -> handleNextPageError()
                }
            }
            .onErrorReturn { handleNextPageError() }
            .subscribe { resultSubject.onNext(it) }
            .addTo(disposable)
    }

    private fun handleFirstPageSuccess(threadsResult: ThreadListNetworkResult.Success)
        : ThreadListResult {
        nextPage = threadsResult.nextPage
        rawItems.clear()
        rawItems.addAll(threadsResult.items)
        return ThreadListResult.Items(rawItems)
    }

    private fun handleFirstPageError(error: ThreadListNetworkResult.Error?): ThreadListResult {
        return when {
            // If items are still held, for example after a failed reload, only a message is
            // reported and the list stays. On an empty list, a network Error gives NoConnection
            // and any other failure gives Error.
            rawItems.isNotEmpty() -> ThreadListResult.ErrorMessage
            error != null && error.isNetworkError -> ThreadListResult.NoConnection
            else -> ThreadListResult.Error
        }
    }

    private fun handleNextPageSuccess(result: ThreadListNetworkResult.Success): ThreadListResult.Items {
        nextPage = result.nextPage
        // The new page is appended after the earlier pages, and nextPage moves on to the key of
        // the following page.
        rawItems.addAll(result.items)
        return ThreadListResult.Items(rawItems)
    }

    /**
     * The footer goes only on the emitted copy, so a later replaceItems emits the list without it.
     */
    private fun handleNextPageError(): ThreadListResult.Items {
        hasError = true
        return ThreadListResult.Items(
            rawItems.plus(LoadMoreErrorItem())
        )
    }
}
