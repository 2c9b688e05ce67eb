/*
 * Pages one user's contributions in one discussion into a growing list of list items behind a
 * header row. A caller subscribes to observe() and then calls loadMore or retryIfIdle, each of
 * which pushes a trigger. A trigger that passes the loading and paging checks first emits the
 * current items plus a loading row. After the page is fetched, it emits the items plus an
 * empty-state or error row. The stream updates items, nextPageToken, isLoading and offlineShown
 * itself.
 */
package discussion.contributions

import app.mivazo.DiscussionSelectionItem
import app.mivazo.EmptyStateItem
import app.feed4.ErrorItem
import app.feed4.LoadItem
import app.list.ListItem
import app.network.ConnectivityChecker
import interests2.Discussion
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Observable

class ContributionListPresenter(
    private val discussion: Discussion,
    private val userId: String,
    private val isCurrentUser: Boolean,
    private val loader: ContributionLoader,
    private val connectionManager: ConnectivityChecker,
    private val schedulerProvider: SchedulerProvider
) {

    /**
     * Starts with the header added in init, so a size of 1 means no page has added items yet.
     */
    private val items = mutableListOf<ListItem>()
    private val refreshTrigger = io.reactivex.subjects.PublishSubject.create<Unit>()
    private var nextPageToken: String? = null
    private var isLoading = false
    private var offlineShown = false

    init {
        items.add(DiscussionSelectionItem(discussion.name))
    }

    fun loadMore() {
        if (isLoading) return

        offlineShown = false
        refreshTrigger.onNext(Unit)
    }

    fun retryIfIdle() {
        // offlineShown is left set here, so after an error row only loadMore can start a new
        // fetch.
        if (isLoading || offlineShown)  return

        refreshTrigger.onNext(Unit)
    }

    fun observe(): Observable<List<ListItem>> {
        return refreshTrigger
                .filter { !isLoading }
                .filter { shouldLoadMore() }
                .doOnNext { isLoading = true }
                .flatMap { Observable.concat(buildLoadingObservable(), buildPageItemsObservable()) }
    }

    /**
     * Fetches the first page while only the header exists and no token is held, or a further page
     * while a token remains. After a last page (nextPage null, 31 items) neither side holds, so
     * triggers are dropped. After a failed first page (null token, size 1), a retry is allowed.
     */
    private fun shouldLoadMore() = (nextPageToken == null && items.size == 1) || (nextPageToken != null && items.size > 1)

    private fun buildOfflineItems(): List<ListItem> {
        // Blocks retryIfIdle until loadMore clears it; ErrorItem gets true when the checker
        // reports the device offline.
        offlineShown = true
        return listOf(ErrorItem(!connectionManager.isOnline()))
    }

    /**
     * The empty-state row appears only when no page has added any item beyond the header.
     */
    private fun buildPlaceholderItems() = if (items.size == 1) listOf(EmptyStateItem(true)) else emptyList()

    /**
     * Appends to a copy made by items + ..., so the loading row never enters the shared list.
     */
    private fun buildLoadingObservable() = Observable.just(Unit)
            .map { items + LoadItem(items.size) }

    /**
     * A null token selects load and any other token selects loadNextPage, with the call run on the
     * io scheduler. isLoading is reset only after the final list is emitted.
     */
    private fun buildPageItemsObservable() = Observable.just(Unit)
            .switchMapSingle { (if (nextPageToken == null) loader.load(discussion.id, userId, isCurrentUser) else loader.loadNextPage(nextPageToken!!, isCurrentUser)).subscribeOn(schedulerProvider.io()) }
            .map {
                // Success adds the page to the shared list and stores its token, while Error
                // produces the offline row.
                when (it) {
                    is LoadResult.Success -> {
                        items.addAll(it.items)
                        nextPageToken = it.nextPage
                        buildPlaceholderItems()
                    }
                    is LoadResult.Error -> buildOfflineItems()
                }
            }
            .onErrorReturn { buildOfflineItems() }
            .map { items + it }
            .doOnNext { isLoading = false }
}
