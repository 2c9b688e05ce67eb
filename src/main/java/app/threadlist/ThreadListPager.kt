/*
 * Pages one site's thread list for a tag and publishes each list snapshot as a PageState.
 * requestFirstPage resets the cursor and flags, then replaces the list. After that,
 * loadNextPageIfAvailable appends pages while a cursor remains, no request is running and no
 * later-page load has failed. Requests run on the io scheduler, and their results are applied on
 * main, where the list, cursor and flags change.
 */
package app.threadlist

import app.list.ListItem
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.subjects.BehaviorSubject
import discussion.threads.DeletedPostsPreferences
import discussion.threads.PageState
import discussion.threads.ThreadListRepository
import discussion.threads.ThreadListResult
import discussions.thread.ThreadMapper
import discussions.thread.mapAll
import io.reactivex.disposables.CompositeDisposable
import feed.EmptyItem
import feed.ErrorItem
import feed.LoadingItem
import app.ui.extensions.addTo
import io.reactivex.Observable

class ThreadListPager(
    private val siteId: String,
    private val schedulerProvider: SchedulerProvider,
    private val threadListNetworkLoader: ThreadListRepository,
    private val moderationSettingsProvider: DeletedPostsPreferences
) {

    /**
     * Holds every request subscription. requestFirstPage clears it, so a result still in flight
     * from an earlier request is never applied.
     */
    private val disposable = CompositeDisposable()

    /**
     * A BehaviorSubject, so a new subscriber to stateChanges gets the latest state at once.
     */
    private val states: BehaviorSubject<PageState> = BehaviorSubject.create()
    private val threads = mutableListOf<ListItem>()
    private var nextCursor: String? = null
    /**
     * Set when a request starts and cleared in map. It keeps loadNextPageIfAvailable from starting
     * overlapping requests.
     */
    private var loading = false

    // Set once a further page could not be loaded; no more pages are requested until the first page is reloaded.
    private var sorted = false

    private fun loadNextPage() {
        // With no cursor there is no page to request, so this returns without changing any state.
        val nextCursor = nextCursor ?: return
        loading = true
        // Shows the current threads with a trailing loading row while the page loads. The threads
        // list itself is not changed.
        states.onNext(PageState.Items(threads + LoadingItem()))
        threadListNetworkLoader.loadNextPage(nextCursor)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .map { pagingResults ->
                loading = false
                when (pagingResults) {
                    is ThreadListResult.Success -> appendThreads(pagingResults)
                    is ThreadListResult.Error -> sortedContent()
                }
            }
            .onErrorReturn { sortedContent() }
            .subscribe(states::onNext)
            .addTo(disposable)
    }

    private fun sortedContent(): PageState.Items {
        sorted = true
        return PageState.Items(threads + EmptyItem())
    }

    private fun setThreads(newThreads: List<ListItem>) {
        threads.clear()
        threads.addAll(newThreads)
        states.onNext(PageState.Items(threads.toList()))
    }

    /**
     * Replaces the cursor with the page's nextPage, so a null there stops further paging. It then
     * appends the items and returns a copy of the list.
     */
    private fun appendThreads(pagingResults: ThreadListResult.Success): PageState.Items {
        this.nextCursor = pagingResults.nextPage
        threads.addAll(pagingResults.items)
        return PageState.Items(threads.toList())
    }

    fun requestFirstPage(tagTitle: String) {
        // Disposes any pending first-page or next-page request before the reset, so an older
        // result cannot overwrite the new list.
        disposable.clear()
        states.onNext(PageState.Items(listOf(ErrorItem())))
        sorted = false
        loading = true
        nextCursor = null
        threadListNetworkLoader.loadFirstPageForTag(siteId, tagTitle, moderationSettingsProvider.getHideDeletedPosts(siteId))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .map { results ->
                loading = false
                when (results) {
                    is ThreadListResult.Success -> replaceThreads(results)
                    is ThreadListResult.Error -> stateForError(results)
                }
            }
            .onErrorReturn { stateForError() }
            .subscribe(states::onNext)
            .addTo(disposable)
    }

    private fun replaceThreads(results: ThreadListResult.Success): PageState {
        nextCursor = results.nextPage
        threads.clear()
        threads.addAll(results.items)
        return PageState.Items(threads.toList())
    }

    private fun stateForError(throwable: ThreadListResult.Error? = null): PageState {
        // The branches are checked in order, so threads already shown take precedence over the
        // network-error flag. A thrown error arrives as null and skips that flag check.
        return when {
            threads.isNotEmpty() -> PageState.Failed
            throwable?.isNetworkError == true -> PageState.Idle
            else -> PageState.Loading
        }
    }

    fun loadNextPageIfAvailable() {
        if (loading || sorted || nextCursor == null) return
        loadNextPage()
    }

    /**
     * After this the CompositeDisposable stays disposed, so any request subscription added to it
     * later is disposed at once.
     */
    fun dispose() = disposable.dispose()

    fun applyModifier(modifier: ThreadMapper) = setThreads(threads.mapAll(modifier))

    fun filterThreads(predicate: (ListItem) -> Boolean) = setThreads(threads.asSequence().filter(predicate).toList())

    fun findThread(predicate: (ListItem) -> Boolean) = threads.find(predicate::invoke)

    val stateChanges: Observable<PageState> get() = states

}
