/*
 * Loads the personal feed page by page and publishes it through itemsSubject. A first-page load
 * fetches 25 items and turns the response into a success or error result. Successful items are
 * zipped with the interrupter loader's load and merge streams, get an empty state when needed, and
 * are emitted. Failures become a first-page ErrorCard. Later pages append to the items currently
 * shown, using the link kept in nextPageSubject, and loadingSubject blocks overlapping page
 * requests. Content goes through fandomFeedSubject, while load and error cards are pushed straight
 * to itemsSubject.
 */
package com.midelin.app.feed.loader

import com.midelin.app.api.feed.FeedDTO
import com.midelin.app.api.feed.FeedDTOConverter
import com.midelin.app.feed.data.EmptyState
import com.midelin.app.feed.data.ErrorCard
import com.midelin.app.feed.data.FandomFeed
import com.midelin.app.feed.data.FollowedInterests
import com.midelin.app.feed.data.LoadCard
import com.midelin.app.feed.domain.FeedProvider
import com.midelin.app.shared.ConnectionManager
import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.extensions.nullToEmpty
import com.cydanix.commons.interrupt.InterrupterLoader
import com.cydanix.commons.recycler.adapter.AdapterItem

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

import retrofit2.adapter.rxjava2.Result

class PersonalFeedLoader @Inject constructor(
    private val feedProvider: FeedProvider,
    private val connectionManager: ConnectionManager,
    private val feedDTOConverter: FeedDTOConverter,
    private val interrupterLoader: InterrupterLoader
) : FeedLoader() {

    /**
     * Holds only feed content. itemsSubject may also carry a temporary LoadCard or ErrorCard.
     * Paging rebuilds from itemsSubject, which also holds modifyCurrentData's edits, less those
     * cards.
     */
    private val fandomFeedSubject = BehaviorSubject.create<FeedData>()
    /**
     * Holds the next-page link; requestNextPage does nothing while it is null or empty.
     */
    private val nextPageSubject = BehaviorSubject.createDefault(String.EMPTY)
    /**
     * Latest value tells requestNextPage whether a request is still running.
     */
    private val loadingSubject = BehaviorSubject.create<Boolean>()

    init {
        // Forwards each content snapshot to itemsSubject, so observers see it and later paging
        // builds on it.
        fandomFeedSubject.subscribe { itemsSubject.onNext(it) }
    }

    override fun loadInitData(slug: String) {
        // Shows a LoadCard in place of the feed until the first page arrives; refresh skips this
        // and keeps the current items visible.
        itemsSubject.onNext(FeedData(listOf(LoadCard())))
        loadData(slug, DataStatus.NONE)
    }

    override fun refresh(slug: String) {
        loadData(slug, DataStatus.REFRESH_DATA)
    }

    private fun loadData(slug: String, dataStatus: DataStatus) {
        // Being a BehaviorSubject, it replays the result even if the call finishes before the two
        // pipelines below subscribe.
        val resultSubject = BehaviorSubject.create<PersonalFeedResult>()
        loadingSubject.onNext(true)
        // Failures become Result.error, so they reach convertToFeedResult instead of ending the
        // stream.
        feedProvider.firstPage(25, slug)
            .onErrorReturn { Result.error(it) }
            .map { convertToFeedResult(it) }
            .subscribe { resultSubject.onNext(it) }

        /**
         * Here we are preparing the FandomFeed. During this process we want to inject all Feed Interrupts.
         */
        Observable.zip(
            resultSubject
                .filter { it is PersonalFeedSuccess }
                .map { it as PersonalFeedSuccess }
                .map { convertAndStoreNextPage(it.feedDTO).items },
            interrupterLoader.load(),
            interrupterLoader.merge()
        ).onErrorReturn {
            // If any zipped source errors, the feed becomes a single first-page ErrorCard,
            // network-flagged when offline.
            listOf(ErrorCard(isFirstPage = true, isNetworkError = !connectionManager.isConnected()))
        }.subscribe { feedItems ->
            fandomFeedSubject.onNext(FeedData(handleEmptyState(feedItems), dataStatus))
            loadingSubject.onNext(false)
        }

        // Error results skip the zip and interrupters and show only an ErrorCard, with status
        // NONE.
        resultSubject
            .filter { it is PersonalFeedError }
            .map { it as PersonalFeedError }
            .subscribe { error ->
                fandomFeedSubject.onNext(
                    FeedData(
                        listOf(
                            ErrorCard(
                                isFirstPage = true,
                                isNetworkError = error.isNoConnectionError
                            )
                        )
                    )
                )
                loadingSubject.onNext(false)
            }
    }

    private fun handleEmptyState(feedItems: List<AdapterItem>): List<AdapterItem> {

        // Example: a page holding only one FollowedInterests item gets EmptyState appended, giving
        // two items; an empty list becomes just EmptyState.
        if (feedItems.isEmpty() || hasFollowedItemOnly(feedItems)) {

            return feedItems.toMutableList().apply { add(EmptyState) }

        } else {

            return feedItems

        }
    }

    private fun hasFollowedItemOnly(items: List<AdapterItem>): Boolean {
        return items.size == 1 && items.any { it is FollowedInterests }
    }

    /**
     * No response (Result.error) or no body (non-success HTTP or null payload) counts as an error,
     * with connectivity read at this moment.
     */
    private fun convertToFeedResult(result: Result<FeedDTO?>): PersonalFeedResult =
        result.response()?.body()?.let { PersonalFeedSuccess(it) }
            ?: PersonalFeedError(isNoConnectionError = !connectionManager.isConnected())

    override fun requestNextPage() {
        // Skips when there is no next link or a load is running, so repeated calls cannot start
        // duplicate page requests.
        if (nextPageSubject.value.isNullOrEmpty() || loadingSubject.value == true) return

        loadingSubject.onNext(true)

        // Built from the shown items less an earlier page's ErrorCard, and the LoadCard goes last.
        val items = (itemsSubject.value?.items?.filterNot { it is ErrorCard && !it.isInitError } ?: emptyList()) + LoadCard()
        itemsSubject.onNext(FeedData(items))

        val resultObservable = BehaviorSubject.create<Result<FeedDTO>>()
        // drop(1) removes the link's first character before the call; a null link becomes empty.
        feedProvider.nextPage(nextPageSubject.value?.drop(1).nullToEmpty())
            .onErrorReturn { Result.error(it) }
            .subscribe { resultObservable.onNext(it) }

        resultObservable
            .filter { it.isError.not() }
            .subscribe { result ->
                val existingItems = itemsSubject.value?.items?.filterNot { it is LoadCard } ?: emptyList()

                result.response()?.body()
                    ?.let {
                        // Converting also updates nextPageSubject before the combined list is
                        // emitted.
                        val newItems = existingItems + convertAndStoreNextPage(it).items
                        fandomFeedSubject.onNext(FeedData(newItems))
                    }
                    ?: run {
                        // A result with no body appends a non-first-page ErrorCard straight to
                        // itemsSubject, bypassing fandomFeedSubject.
                        val newItems =
                            existingItems + ErrorCard(
                                isFirstPage = false,
                                isNetworkError = connectionManager.isConnected().not()
                            )
                        itemsSubject.onNext(FeedData(newItems))
                    }

                loadingSubject.onNext(false)
            }

        // Transport errors end like a missing body: the LoadCard is replaced by an ErrorCard and
        // loading is cleared.
        resultObservable
            .filter { it.isError }
            .subscribe {
                val existingItems = itemsSubject.value?.items?.filterNot { it is LoadCard } ?: emptyList()
                val newItems =
                    existingItems + ErrorCard(
                        isFirstPage = false,
                        isNetworkError = connectionManager.isConnected().not()
                    )
                itemsSubject.onNext(FeedData(newItems))
                loadingSubject.onNext(false)
            }
    }

    override fun isLoadingObservable(): Observable<Boolean> = loadingSubject

    private fun convertAndStoreNextPage(body: FeedDTO): FandomFeed {
        // An empty page ends paging whatever its links say; otherwise a missing next link also
        // ends it.
        if (body.feed.isNotEmpty()) {
            nextPageSubject.onNext(body.links.next ?: "")
        } else {
            nextPageSubject.onNext(String.EMPTY)
        }

        return feedDTOConverter.convert(body.feed)
    }
}
