/*
 * Loads a paged feed from FeedRepository, turns each page into ListItems and publishes the lists
 * through the inherited feedSubject. fetchFeed backs both loadFeed and refreshFeed. It zips the
 * first page with the interrupt stream and emits either the merged list or a single error card.
 * loadMore appends later pages using the token that convertPage stores. loadMore returns early
 * while loadingSubject says a fetch of either kind is in flight.
 */
package app.feed6

import android.annotation.SuppressLint
import app.feed.card2.BlankCard
import app.feed.card2.EmptyStateCard
import app.feed.card2.ErrorCard
import app.feed.card2.FandomFeed
import app.feed.card2.ProgressCard
import app.feed2.FeedListMapper
import app.feed5.FeedRepository
import app.interrupt.InterruptFeed
import app.list.ListItem
import app.network.ConnectivityChecker
import app.ui.extensions.EMPTY
import app.ui.extensions.orEmpty
import com.midelin.app.api.feed.FeedDTO
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx3.asObservable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.ReplaySubject
import retrofit2.adapter.rxjava3.Result

class FeedViewModel(
    private val feedProvider: FeedRepository,
    private val connectionManager: ConnectivityChecker,
    private val feedDTOConverter: FeedListMapper,
    private val interrupterLoader: InterruptFeed,
) : FeedStore() {

    private val feedDataSubject: BehaviorSubject<FeedData> = BehaviorSubject.create()

    /**
     * Next-page token, written only by convertPage and read by loadMore; starts as String.EMPTY.
     */
    private val continueTokenSubject = BehaviorSubject.createDefault(String.EMPTY)

    /**
     * Set true while fetchFeed or loadMore waits on the network; until the first fetch it has no
     * value, which loadMore's == true check treats as not loading.
     */
    private val loadingSubject = BehaviorSubject.create<Boolean>()

    init {
        // Every list kept here reaches feedStream; temporary lists in loadMore go to feedSubject
        // alone, and later pages build on feedSubject's list without loadMore's cards.
        feedDataSubject.subscribe(feedSubject::onNext)
    }

    private fun convertPage(body: FeedDTO): FandomFeed {
        // Storing the token is a side effect of mapping, so it must run exactly once per received
        // page. A non-empty page with a null next link stores "", so loadMore then returns early;
        // an empty page stores String.EMPTY whatever its links say.
        val nextToken = if (body.feed.isNotEmpty()) {
            body.links.next ?: ""
        } else {
            String.EMPTY
        }
        continueTokenSubject.onNext(nextToken)
        val listMapper = feedDTOConverter
        return listMapper.mapFeed(body.feed)
    }

    /**
     * Success needs both no error and a non-null parsed body; otherwise the error records whether
     * the device was offline when the result was mapped.
     */
    private fun Result<FeedDTO>.toFeedResult(): PersonalFeedResult {
        val dto = response()?.body()
        return if (!isError && dto != null) {
            FeedSuccess(data = dto)
        } else {
            PersonalFeedError(isNoConnectionError = !connectionManager.isOnline())
        }
    }

    // a blank card is appended when the feed is empty or holds only a progress card
    private val List<ListItem>.withPlaceholder: List<ListItem>
        get() {
            var feedItems = this
            // Example: [] becomes [BlankCard], [ProgressCard] becomes [ProgressCard, BlankCard],
            // and [x, ProgressCard] is returned unchanged; toMutableList copies, so the receiver
            // list is not modified.
            if (feedItems.isEmpty() || feedItems.isOnlyMarker()) {
                feedItems = toMutableList().apply { add(BlankCard) }
            }
            return feedItems
        }

    private fun List<ListItem>.isOnlyMarker() = size == 1 && any { it is ProgressCard }

    @SuppressLint("CheckResult")
    private fun fetchFeed(category: String, state: FeedRefreshState) {
        // A ReplaySubject replays the result, so both branches below get it even if getFeed
        // emits and completes before they subscribe.
        val subject = ReplaySubject.create<PersonalFeedResult>()
        // Set before the request, so a loadMore call during the first-page load returns early.
        loadingSubject.onNext(true)
        // onErrorReturn wraps transport failures in Result.error, so toFeedResult turns them into
        // PersonalFeedError instead of ending the stream with an error.
        feedProvider
            .getFeed(25, category)
            .onErrorReturn { Result.error(it) }
            .map { it.toFeedResult() }
            .subscribe({ subject.onNext(it); subject.onComplete() }, subject::onError)
        // zip emits only once both sources have produced a value, merging them with mergeAt. On a
        // PersonalFeedError the first source completes empty, so nothing is emitted here and the
        // branch below handles it.
        Observable
            .zip(
                subject
                    .filter { it is FeedSuccess }
                    .map { it as FeedSuccess }
                    .map { convertPage(it.data).items },
                // add interrupt items if available
                interrupterLoader.observeInterrupts().asFlow().asObservable(),
                interrupterLoader.mergeAt()::apply,
            )
            .onErrorReturn { listOf(ErrorCard(isInitError = true, isNoConnectionError = !connectionManager.isOnline())) }
            .subscribe {
                val feed = it.withPlaceholder
                feedDataSubject.onNext(FeedData(feed, state))
                loadingSubject.onNext(false)
            }

        // Replaces whatever is shown with one initial ErrorCard and always uses NONE, even for a
        // refresh.
        subject
            .filter { it is PersonalFeedError }
            .map { it as PersonalFeedError }
            .subscribe {
                feedDataSubject.onNext(
                    FeedData(
                        items = listOf(
                            ErrorCard(
                                isInitError = true,
                                isNoConnectionError = it.isNoConnectionError,
                            ),
                        ),
                        state = FeedRefreshState.NONE,
                    ),
                )
                loadingSubject.onNext(false)
            }
    }

    override fun loadFeed(category: String) {
        // Shows only an EmptyStateCard until fetchFeed emits; refreshFeed skips this step and
        // leaves the current list visible.
        feedSubject.onNext(FeedData(items = listOf(EmptyStateCard())))
        fetchFeed(category, FeedRefreshState.NONE)
    }

    override fun refreshFeed(category: String) {
        fetchFeed(category, FeedRefreshState.REFRESH_DATA)
    }

    @SuppressLint("CheckResult")
    override fun loadMore() {
        val token = continueTokenSubject.value
        if (token.isNullOrEmpty()) return
        if (loadingSubject.value == true) return
        loadingSubject.onNext(true)
        // update with progress item
        // Built from the shown list, which holds updateFeed's edits, less an earlier page's error
        // card.
        val newList = feedSubject.value?.getItemList()
            .orEmpty().filterNot { it is ErrorCard && !it.isInitError } + EmptyStateCard()
        // The appended EmptyStateCard is what both response branches below filter out before
        // adding the page or an error card.
        feedSubject.onNext(FeedData(items = newList))

        // A BehaviorSubject keeps the latest result, so both branches below still receive it if
        // getNextPage emits before they subscribe.
        val subject = BehaviorSubject.create<Result<FeedDTO>>()
        feedProvider
            .getNextPage(continueTokenSubject.value?.drop(1).orEmpty())
            .onErrorReturn { Result.error(it) }
            .subscribe(subject::onNext)
        // remove progress and load correct item
        subject
            .filter { !it.isError }
            .subscribe { response ->
                // The shown list less the progress card, so the next page replaces it.
                val itemList = feedSubject.value?.getItemList()
                    .orEmpty().filterNot { it is EmptyStateCard }
                val dto = response.response()?.body()
                if (dto != null) {
                    val feed = convertPage(dto)
                    val items = itemList + feed.items
                    // Example: shown [a, b, EmptyStateCard] plus page [c, d] gives [a, b, c, d],
                    // with state NONE; convertPage has already advanced the token for the next
                    // call.
                    feedDataSubject.onNext(FeedData(items))
                } else {
                    // A successful response without a parsed body is treated like a failed page
                    // and leaves the token unchanged.
                    val items = itemList + ErrorCard(isInitError = false, isNoConnectionError = !connectionManager.isOnline())
                    feedSubject.onNext(FeedData(items = items))
                }
                loadingSubject.onNext(false)
            }
        // remove progress and load correct item
        subject
            .filter { it.isError }
            .subscribe { _ ->
                val itemList = feedSubject.value?.getItemList()
                    .orEmpty().filterNot { it is EmptyStateCard }
                // The token stays as it was, so the next loadMore drops this page error card and
                // requests the same page again.
                val items = itemList + ErrorCard(isInitError = false, isNoConnectionError = !connectionManager.isOnline())
                feedSubject.onNext(FeedData(items = items))
                loadingSubject.onNext(false)
            }
    }
}
