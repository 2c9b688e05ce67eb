/*
 * Builds the thread list shown for one site and publishes each version of it to observers as a
 * PageState. Each emission of the category selection becomes a first-page request. That request is
 * switchMapped into a network load, which is zipped with the interrupt feed, so a newer request
 * drops the older one's result. One shared items list is rebuilt by the first page, extended by
 * next-page loads and edited by update and remove calls, and most of these changes are pushed
 * through firstPageSubject. pageCursor, loadingNextPage and endReached decide whether another page
 * may load, and dispose ends all streams.
 */
package discussion.threads

import com.cydanix.discussions.categories.CategoryItem
import com.cydanix.discussions.categories.CategoryManager
import app.discussions.adapter.EmptyThreadListItem
import app.discussions.adapter.HideDeletedToggleItem
import app.discussions2.SectionsParser
import app.interrupt.InterruptFeed
import app.interrupt.InterruptLoaded
import app.list.ListItem
import app.ui.extensions.addTo
import com.cydanix.discussions.data.EditPostData
import com.cydanix.discussions.data.Thread
import discussions.thread.createThreadUpdater
import discussions.thread.mapAll
import feed.EmptyItem
import feed.LoadingItem
import filter.items.FilterItem
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Observable

class ThreadListViewModel(
    private val siteId: String,
    categoryManager: CategoryManager,
    private val schedulerProvider: SchedulerProvider,
    private val threadListNetworkLoader: ThreadListRepository,
    private val moderationSettingsProvider: DeletedPostsPreferences,
    private val interrupterLoader: InterruptFeed,
    private val sectionsParser: SectionsParser
) {

    /**
     * Cursor for the next page, taken from the last successful response; while it is null,
     * continueLoadingNextPage and loadMoreIfAvailable return at once.
     */
    private var pageCursor: String? = null
    /**
     * Set when a next-page load starts and cleared once its result is emitted, so
     * loadMoreIfAvailable cannot start a second load that overlaps it.
     */
    private var loadingNextPage = false
    /**
     * Set only by buildEndOfList after a failed next-page load; a new first page or
     * continueLoadingNextPage clears it.
     */
    private var endReached = false
    /**
     * Counts every category, selected or not, so the FilterItem gets true only when there are at
     * least two to choose from.
     */
    private var categoryCount = 0
    /**
     * Ids of the selected categories from the last category emission, kept so reload can request
     * the same categories.
     */
    private var categoryIds: List<String> = emptyList()

    /**
     * A BehaviorSubject, so a late subscriber gets the latest PageState at once.
     */
    private val firstPageSubject = io.reactivex.subjects.BehaviorSubject.create<PageState>()

    /**
     * Current rows of the list; next-page results are appended here, while spinner and footer rows
     * live only in the copies built from it.
     */
    private val items = ArrayList<ListItem>()

    private val loadFirstPageSubject = io.reactivex.subjects.PublishSubject.create<FirstPagePayload>()
    private val threadListLoadedSubject = io.reactivex.subjects.PublishSubject.create<ThreadListLoaded>()

    val firstPageStream: Observable<PageState>
        get() = firstPageSubject
    val threadListLoadedStream: Observable<ThreadListLoaded>
        get() = threadListLoadedSubject

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    init {

        // Each category emission records the total count, narrows the list to selected ids, stores
        // them and triggers a fresh first-page load.
        categoryManager.categoryListWithSelectionObservable(siteId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .doOnNext { categoryCount = it.size }
            .map { EnabledCategoryIdsMapper(it) }
            .doOnNext { categoryIds = it }
            .map(ToPagePayloadMapper)
            .subscribe { loadFirstPageSubject.onNext(it) }
            .addTo(disposables)

        // switchMap disposes the previous first-page load whenever a new payload arrives, so only
        // the newest request reaches firstPageSubject.
        loadFirstPageSubject
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.io())
            .switchMap { pagePayload -> loadFirstPage(pagePayload) }
            .observeOn(schedulerProvider.main())
            .subscribe { firstPageSubject.onNext(it) }
            .addTo(disposables)
    }

    private fun loadFirstPage(firstPagePayload: FirstPagePayload): Observable<PageState> {
        // zip pairs the threads result with the interrupt list; if either stream throws,
        // onErrorReturn calls errorState with no argument, which gives Failed when rows exist and
        // Loading otherwise.
        return Observable.zip(
            loadThreads(firstPagePayload).observeOn(schedulerProvider.main()),
            interrupterLoader.observeInterrupts().observeOn(schedulerProvider.main()),
            { threadsResult, interrupts ->
                buildFirstPage(
                    threadsResult = threadsResult,
                    firstPagePayload = firstPagePayload,
                    interrupts = interrupts
                )
            }
        ).onErrorReturn { errorState() }
    }

    /**
     * Worked cases: rows already present gives Failed whatever the error; no rows and a network
     * error gives Idle; no rows and any other error, or none given, gives Loading.
     */
    private fun errorState(error: ThreadListResult.Error? = null): PageState {
        return when {
            items.isNotEmpty() -> PageState.Failed
            error?.isNetworkError == true -> PageState.Idle
            else -> PageState.Loading
        }
    }

    private fun buildLoadedPage(
        threadsResult: ThreadListResult.Success,
        firstPagePayload: FirstPagePayload,
        interrupts: List<InterruptLoaded>
    ): PageState {
        // Update paging cursor from response metadata (null means no more pages).
        pageCursor = threadsResult.nextPage
        endReached = false

        // Prepare the base list with a filter header and optional moderation toggle.
        val itemsToAdd = ArrayList<ListItem>()
        // The filter header is always the first row of a loaded page.
        itemsToAdd.add(
            FilterItem(
                siteId,
                categoryCount > 1,
                categoryIds.size
            )
        )

        // Delete permission is read from the first result only, and only when that item is a
        // Thread; an empty result gives false.
        val canDelete = threadsResult.items
            .firstOrNull()
            ?.let { it as? Thread }
            ?.permissions
            ?.canDelete() == true
        val hideDeleted = moderationSettingsProvider.getHideDeletedPosts(siteId)
        val hasToggle = canDelete || hideDeleted
        // The offset handed to mergeAt is 1 when the toggle row follows the header and 0 when it
        // is absent.
        val toggleOffset = if (hasToggle) 1 else 0
        if (hasToggle) {
            itemsToAdd.add(HideDeletedToggleItem(hideDeleted))
        }

        // Handle empty state before threads are applied.
        if (threadsResult.items.isEmpty()) {
            // The empty marker goes after the header and toggle rows, so a page with no threads
            // still has its filter row.
            itemsToAdd.add(EmptyThreadListItem())
        }
        itemsToAdd.addAll(threadsResult.items)

        // Merge interrupts, offset by the toggle item.
        val mergedItems = interrupterLoader.mergeAt(toggleOffset).apply(itemsToAdd, interrupts)

        // Replace the in-memory list with the merged model.
        items.clear()
        items.addAll(mergedItems)

        // Resolve scroll target after merge since indices can shift.
        val scrollToIndex = firstPagePayload.scrollToPostId
            ?.takeIf { it.isNotEmpty() }
            ?.let { indexOfPost(items, it) }
            ?: 0

        // Emit thread list output for downstream consumers after items are finalized.
        threadListLoadedSubject.onNext(ThreadListLoaded(threadsResult.items.filterIsInstance<Thread>(), firstPage = true))

        // scrollToIndex is 0 when no id or an empty id was given; an id that is not found makes
        // indexOfPost return -1, and that value is passed through.
        return PageState.Items(items, scrollToIndex)
    }

    private fun buildEndOfList(): PageState.Items {
        endReached = true
        // The footer goes into a new list, so items stays without it and later appends land before
        // no footer row.
        val itemsWithFooter = items + EmptyItem()
        // The same state is returned as well, and loadNextPage emits that return value again, so
        // observers receive it twice.
        firstPageSubject.onNext(PageState.Items(itemsWithFooter))

        return PageState.Items(itemsWithFooter)
    }

    private fun loadNextPage() {
        // The local copy shadows the field; with no cursor, nothing is emitted and loadingNextPage
        // stays false.
        val pageCursor = pageCursor ?: return
        loadingNextPage = true
        // The spinner row exists only in this copy; on success the plain items list is emitted,
        // which drops the spinner.
        val itemsWithSpinner = items + LoadingItem()

        firstPageSubject.onNext(PageState.Items(itemsWithSpinner))


        threadListNetworkLoader.loadNextPage(pageCursor)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .map { result ->
                when (result) {
                    is ThreadListResult.Success -> {
                        // Downstream consumers get only the Thread items of this page, marked as
                        // not the first page.
                        threadListLoadedSubject.onNext(ThreadListLoaded(result.items.filterIsInstance<Thread>(), firstPage = false))
                        // A null nextPage makes this the last page that will load.
                        this.pageCursor = result.nextPage
                        items.addAll(result.items)
                        PageState.Items(items)
                    }

                    is ThreadListResult.Error -> buildEndOfList()
                }
            }
            .onErrorReturn { buildEndOfList() }
            .doOnNext {
                // Cleared on both the success path and the failure path.
                loadingNextPage = false
                firstPageSubject.onNext(it)
            }
            .subscribe()
            .addTo(disposables)
    }


    /**
     * Skips the loadingNextPage check, so calling it while a load is in flight starts a second
     * one.
     */
    fun continueLoadingNextPage() {
        if (this.pageCursor == null) return
        endReached = false
        loadNextPage()
    }

    fun loadMoreIfAvailable() {
        if (loadingNextPage || endReached || pageCursor == null) return

        loadNextPage()
    }

    /**
     * The hide-deleted preference is read on every load, so a value changed by toggleModeration
     * applies to the next request.
     */
    private fun loadThreads(firstPagePayload: FirstPagePayload): Observable<ThreadListResult> {
        return threadListNetworkLoader.loadFirstPage(
            siteId = siteId,
            categories = firstPagePayload.categoryIds,
            viewableOnly = moderationSettingsProvider.getHideDeletedPosts(siteId)
        )
    }

    private fun buildFirstPage(
        threadsResult: ThreadListResult,
        firstPagePayload: FirstPagePayload,
        interrupts: List<InterruptLoaded>
    ): PageState {
        return when (threadsResult) {
            is ThreadListResult.Success -> buildLoadedPage(
                threadsResult = threadsResult,
                firstPagePayload = firstPagePayload,
                interrupts = interrupts
            )

            is ThreadListResult.Error -> errorState(threadsResult)
        }
    }

    /**
     * The argument must be a different list from this.items, since this.items is cleared before
     * the copy.
     */
    private fun replaceItems(items: List<ListItem>) {
        this.items.clear()
        this.items.addAll(items)
        firstPageSubject.onNext(PageState.Items(this.items))
    }

    fun applyThreadUpdate(payload: EditPostData) {
        val updatedItems = items.mapAll(createThreadUpdater(payload, sectionsParser))
        replaceItems(updatedItems)
    }

    fun removeThread(threadId: String) {
        // Drops every Thread row with the given threadId and keeps all other rows.
        val updatedItems = items.asSequence().filterNot {
            it is Thread && it.threadId == threadId
        }.toList()

        replaceItems(updatedItems)
    }

    fun reload(reloadOptions: ReloadOptions) {
        // Clearing without emitting leaves the old rows on screen, but a failed reload then
        // reports Idle or Loading rather than Failed.
        if (reloadOptions.hideList) {
            items.clear()
        }
        // If no category emission has arrived yet, categoryIds is empty and the request asks for
        // no categories.
        loadFirstPageSubject.onNext(
            FirstPagePayload(
                categoryIds = categoryIds,
                scrollToPostId = reloadOptions.scrollToPostId,
            )
        )
    }

    fun toggleModeration() {
        val isEnabled = moderationSettingsProvider.getHideDeletedPosts(siteId)
        // The preference is flipped before reload, so loadThreads sends the new value, and the
        // rows stay in place while the request runs.
        moderationSettingsProvider.setHideDeletedPosts(siteId, !isEnabled)
        reload(
            ReloadOptions(
                hideList = false,
            )
        )
    }

    fun dispose() {
        // clear disposes current subscriptions but leaves the container open; the subjects are
        // completed afterwards.
        disposables.clear()
        loadFirstPageSubject.onComplete()
        firstPageSubject.onComplete()
        threadListLoadedSubject.onComplete()
    }

    fun findThread(postId: String): Thread? {
        return items.find {
            // Matches on postId, not threadId as removeThread does.
            it is Thread && it.postId == postId
        } as? Thread?
    }

    /**
     * Returns -1 when no Thread in the list has that postId.
     */
    fun indexOfPost(items: List<ListItem>, scrollToPostId: String): Int {
        return items.indexOfFirst {
            it is Thread && it.postId == scrollToPostId
        }
    }

    private object EnabledCategoryIdsMapper {
        operator fun invoke(categories: List<CategoryItem>): List<String> {
            return categories.asSequence()
                .filter(CategoryEnabledPredicate)
                .map(CategoryIdMapper)
                .toList()
        }

        private object CategoryEnabledPredicate : (CategoryItem) -> Boolean {
            /**
             * A category counts as enabled exactly when it is selected.
             */
            override fun invoke(category: CategoryItem): Boolean = category.isSelected
        }

        private object CategoryIdMapper : (CategoryItem) -> String {
            override fun invoke(category: CategoryItem): String = category.category.id
        }
    }

    /**
     * Only categoryIds is set, so loads started by category changes request no scroll target.
     */
    private object ToPagePayloadMapper : (List<String>) -> FirstPagePayload {
        override fun invoke(categoryIds: List<String>): FirstPagePayload {
            return FirstPagePayload(categoryIds = categoryIds)
        }
    }
}
