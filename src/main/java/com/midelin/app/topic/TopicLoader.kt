/*
 * Loads a topic's feed page by page and publishes the list the screen shows, with load and error
 * cards added where needed. loadData fetches the first page and turns the HTTP result into a
 * TopicFeedSuccess or TopicFeedError. On success it zips the converted page with
 * interrupterLoader's stream before emitting, and requestNextPage follows the stored next link to
 * append pages. The subjects are shared state: topicFeedSubject holds loaded feed lists and
 * forwards them to itemsSubject, nextPageSubject holds the next link, and loadingSubject blocks
 * overlapping requests. loadInitData or refresh must succeed before requestNextPage can do
 * anything.
 */
package com.midelin.app.topic

import com.midelin.app.api.feed.FeedDTOConverter
import com.midelin.app.api.feed.FeedService
import com.midelin.app.api.topicsfeed.TopicFeedDTO
import com.midelin.app.api.topicsfeed.TopicsFeedDTO
import com.midelin.app.feed.data.ErrorCard
import com.midelin.app.feed.data.LoadCard
import com.midelin.app.shared.ConnectionManager
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.interrupt.InterrupterLoader
import com.cydanix.commons.recycler.adapter.AdapterItem
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.BehaviorSubject.create
import retrofit2.adapter.rxjava2.Result

/**
 * The page size is sent only with the first-page request; later pages follow the server's link.
 */
private const val TOPIC_PAGE_SIZE = 25

class TopicLoader(
        private val feedService: FeedService,
        private val topicFeedDTOConverter: FeedDTOConverter,
        private val connectionManager: ConnectionManager,
        private val schedulerProvider: SchedulerProvider,
        private val interrupterLoader: InterrupterLoader
) : TopicFeedLoader {
    /**
     * This backs items(), and as a BehaviorSubject it replays the latest list, load and error
     * cards included, to new subscribers.
     */
    private val itemsSubject = create<TopicData>()
    /**
     * This receives only successful loads, while load and error cards go to itemsSubject directly,
     * so requestNextPage appends to a list without them.
     */
    private val topicFeedSubject = create<TopicData>()
    /**
     * An empty string means there is no further page; it starts empty and is cleared at the end of
     * the feed or after a failed zipped load.
     */
    private val nextPageSubject = BehaviorSubject.createDefault(String.EMPTY)
    /**
     * This is true while a request is in flight, and requestNextPage returns early while it is
     * true.
     */
    private val loadingSubject = create<Boolean>()
    private val topicSubject = create<TopicFeedDTO>()

    init {
        // Every successful load reaches the screen through this forward, which stays subscribed
        // for the loader's lifetime.
        topicFeedSubject.subscribe { itemsSubject.onNext(it) }
    }

    override fun items(): Observable<TopicData> = itemsSubject

    override fun loadInitData(topicSlug: String) {
        // This shows a lone loading card until the first page arrives; refresh skips it and keeps
        // the current list visible.
        itemsSubject.onNext(TopicData(items = listOf(LoadCard())))
        loadData(topicSlug, DataStatus.NONE)
    }

    override fun refresh(topicSlug: String) {
        loadData(topicSlug, DataStatus.REFRESH_DATA)
    }

    override fun modifyCurrentData(modifier: (TopicData) -> TopicData) {
        // Nothing happens until some list has been emitted. Only itemsSubject gets the result;
        // topicFeedSubject keeps the last loaded feed.
        val topicData = itemsSubject.value ?: return
        val newData = modifier.invoke(topicData)
        itemsSubject.onNext(newData)
    }

    private fun loadData(topicSlug: String, status: DataStatus) {
        // A fresh subject per call lets both the success and error pipelines below observe the
        // single network result.
        val topicFeedResultSubject = create<TopicFeedResult>()
        loadingSubject.onNext(true)

        // Network exceptions become Result.error, so this stream never ends in onError and
        // conversion alone decides success or failure.
        feedService.topic(topicSlug, TOPIC_PAGE_SIZE)
            .onErrorReturn { Result.error(it) }
            .map { convertToTopicResult(it) }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe(topicFeedResultSubject::onNext)

        // zip waits for one converted success and one interrupterLoader.load() emission, then
        // combines them with the function merge() returns. A TopicFeedError is filtered out here,
        // so zip never fires for it and the error pipeline below handles it.
        Observable
            .zip(
                topicFeedResultSubject
                    .filter { it is TopicFeedSuccess }
                    .map { it as TopicFeedSuccess }
                    .doOnNext { topicSubject.onNext(it.topicsFeedDTO.topic) }
                    .map { convertAndStoreNextPage(it.topicsFeedDTO) },
                interrupterLoader.load(),
                interrupterLoader.merge()
            )
            .subscribe({ items ->
                topicFeedSubject.onNext(TopicData(items, status))
                loadingSubject.onNext(false)
            }, {
                // A failure in the zipped streams clears the next link, so requestNextPage does
                // nothing until a reload succeeds.
                nextPageSubject.onNext(String.EMPTY)
                itemsSubject.onNext(TopicData(listOf(ErrorCard(isInitialError = true, isConnectionError = !connectionManager.isConnected)), status))
                loadingSubject.onNext(false)
            })

        topicFeedResultSubject
            .filter { it is TopicFeedError }
            .map { it as TopicFeedError }
            .subscribe {
                // No status is passed, so this error list carries DataStatus.NONE even for a
                // refresh, and topicFeedSubject keeps any earlier data.
                itemsSubject.onNext(TopicData(listOf(ErrorCard(isInitialError = true, isConnectionError = it.isNoConnectionError))))
                loadingSubject.onNext(false)
            }
    }

    private fun convertToTopicResult(result: Result<TopicsFeedDTO>) =
        if (result.isError || result.response()?.body() == null) {
            TopicFeedError(isNoConnectionError = !connectionManager.isConnected)
        } else {
            TopicFeedSuccess(topicsFeedDTO = result.response()?.body()!!)
        }

    override fun requestNextPage() {
        // This returns when no link has been stored yet.
        val nextPageURL = nextPageSubject.value ?: return
        val isLoadingPage = loadingSubject.value == true
        // It also returns when the link is empty or a request is already running, which prevents
        // two page loads at once.
        if (nextPageURL.isEmpty() || isLoadingPage) return

        // A successful earlier load is required; currentData is captured once and reused by every
        // branch below.
        val currentData = topicFeedSubject.value ?: return

        loadingSubject.onNext(true)
        // For example, with 25 loaded items the screen shows 26, the last being the load card,
        // until the page result arrives.
        val items = currentData.items + LoadCard()
        itemsSubject.onNext(TopicData(items))

        val nextPageResultSubject = create<Result<TopicsFeedDTO>>()
        // The stored link is passed without its first character.
        feedService
            .topicNextPage(nextPageURL.drop(1))
            .onErrorReturn { Result.error(it) }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe(nextPageResultSubject::onNext)
        nextPageResultSubject
            .filter { !it.isError }
            .subscribe {
                // A response that is not successful or has no body is shown like a failure, with
                // an error card replacing the load card after the old items.
                if (it.response()?.isSuccessful == true && it.response()?.body() != null) {
                    val dto = it.response()!!.body()!!
                    // Emitting through topicFeedSubject stores the combined list, so the next
                    // request appends after this page.
                    topicFeedSubject.onNext(TopicData(currentData.items + convertAndStoreNextPage(dto)))
                } else {
                    val itemsWithError = currentData.items + ErrorCard(isInitialError = false, isConnectionError = !connectionManager.isConnected)
                    itemsSubject.onNext(TopicData(itemsWithError))
                }
                loadingSubject.onNext(false)
            }
        // Transport errors take this branch; nextPageSubject is left unchanged, so the same page
        // can be requested again once loading is reset.
        nextPageResultSubject.filter(Result<TopicsFeedDTO>::isError).subscribe {
            val itemsWithError = currentData.items + ErrorCard(isInitialError = false, isConnectionError = !connectionManager.isConnected)
            itemsSubject.onNext(TopicData(itemsWithError))
            loadingSubject.onNext(false)
        }
    }

    private fun convertAndStoreNextPage(body: TopicsFeedDTO): List<AdapterItem> {
        // An empty page ends paging even if the server sent a next link, and a missing link also
        // ends it. For example, a page with zero entries stores an empty string, and later
        // requestNextPage calls return at once.
        if (body.feed.isNotEmpty()) {
            val next: String? = body.links.next
            nextPageSubject.onNext(next ?: String.EMPTY)
        } else {
            nextPageSubject.onNext(String.EMPTY)
        }
        return topicFeedDTOConverter.convert(body.feed).items
    }
}
