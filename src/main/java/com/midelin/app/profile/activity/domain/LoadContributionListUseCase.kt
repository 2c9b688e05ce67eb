/*
 * Drives paged loading of a user's contributions for one discussion, keeping an accumulated list
 * that starts with a discussion header. Callers subscribe to observe, then call requestData for
 * each page or recoverFromError after a failure. Each accepted request emits the list with a
 * loading row, then the list with the new items and any empty-state or error row.
 */
package com.midelin.app.profile.activity.domain

import com.midelin.app.profile.activity.adapter.DiscussionSelectionItem
import com.midelin.app.profile.activity.adapter.EmptyStateItem
import com.midelin.app.profile.model.Discussion
import com.midelin.app.shared.ConnectionManager
import com.midelin.app.wiki.category.data.ErrorItem
import com.midelin.app.wiki.category.data.LoadItem
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.recycler.adapter.AdapterItem
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class LoadContributionListUseCase(
    private val discussion: Discussion,
    private val userId: String,
    private val isCurrentUser: Boolean,
    private val loader: ContributionLoader,
    private val connectionManager: ConnectionManager,
    private val schedulerProvider: SchedulerProvider
) {
    /**
     * Index 0 is always the header. hasDataToLoad and handleEmptyState treat size 1 as nothing
     * loaded yet.
     */
    private val items = mutableListOf<AdapterItem>(DiscussionSelectionItem(discussion.name))
    private var nextPage: String? = null

    private val loadRequestSubject = PublishSubject.create<Unit>()

    private var isLoading = false
    private var hasError = false

    fun requestData() {
        if (!isLoading && !hasError) {
            loadRequestSubject.onNext(Unit)
        }
    }

    fun recoverFromError() {
        if (isLoading) {
            return
        }

        hasError = false

        loadRequestSubject.onNext(Unit)
    }

    fun observe(): Observable<List<AdapterItem>> =
        loadRequestSubject
            .filter { !isLoading }
            .filter { hasDataToLoad() }
            .doOnNext { isLoading = true }
            .flatMap {
                Observable.concat(
                    loadingObservable(),
                    itemsObservable()
                )
            }

    // Either nothing but the header is loaded yet, or a further page is available.
    private fun hasDataToLoad(): Boolean =
        nextPage == null && items.size == 1 || nextPage != null && items.size > 1

    /**
     * LoadItem receives the current size, for example 1 on the first load when only the header is
     * present.
     */
    private fun loadingObservable(): Observable<List<AdapterItem>> =
        Observable
            .just(Unit)
            .map { items + listOf(LoadItem(items.size)) }

    private fun itemsObservable(): Observable<List<AdapterItem>> =
        Observable
            .just(Unit)
            .switchMapSingle {
                // Follows the stored next-page url when there is one; otherwise loads the first
                // page by discussion id.
                nextPage?.run {
                    loader.loadNextPage(this, isCurrentUser)
                        .subscribeOn(schedulerProvider.io())
                } ?: run {
                    loader.load(discussion.id, userId, isCurrentUser)
                        .subscribeOn(schedulerProvider.io())
                }
            }
            .map {
                // On success the items are appended to the shared list and the new next link is
                // stored, so a null link ends paging. The value of the branch is a trailing row
                // added to this emission only, not stored.
                when (it) {
                    is ContributionResult.Success -> {
                        items.addAll(it.items)
                        nextPage = it.nextPage
                        handleEmptyState()
                    }
                    is ContributionResult.Error -> handleError()
                }
            }
            .onErrorReturn { handleError() }
            .map { items + it }
            .doOnNext { isLoading = false }

    /**
     * Sets hasError so requestData is ignored until recoverFromError. The row is marked as offline
     * when there is no connection.
     */
    private fun handleError(): List<AdapterItem> {
        hasError = true
        return listOf(ErrorItem(!connectionManager.isConnected))
    }

    /**
     * If only the header remains after a success, the user has no contributions here.
     */
    private fun handleEmptyState(): List<AdapterItem> =
        if (items.size == 1) {
            listOf(EmptyStateItem(true))
        } else {
            emptyList()
        }
}
