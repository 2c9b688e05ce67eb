/*
 * Loads a topic's feed pages from FeedService and publishes them as list items through a
 * BehaviorSubject that callers observe and may edit. A first load asks for 25 items, zips the
 * converted items with the interrupt streams and publishes the result. Each page's next link is
 * kept so that retry can append the following page to the last good list. Lists built from loaded
 * data go through loadRequests, which forwards them to dataSubject, while placeholders and error
 * cards go straight to dataSubject; loadingSubject blocks overlapping page requests.
 */
package app.topic

import app.feed.card2.EmptyStateCard
import app.feed.card2.ErrorCard
import app.feed2.FeedListMapper
import app.feed2.FeedService
import app.interrupt.InterruptFeed
import app.list.ListItem
import app.network.ConnectivityChecker
import com.midelin.core.scheduler.SchedulerProvider
import app.ui.extensions.EMPTY
import com.midelin.app.api.topicsfeed.TopicFeedDTO
import com.midelin.app.api.topicsfeed.TopicsFeedDTO
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.ReplaySubject
import retrofit2.adapter.rxjava2.Result

class TopicFeedStore(
  private val feedService: FeedService,
  topicFeedDTOConverter: FeedListMapper,
  private val connectionManager: ConnectivityChecker,
  private val schedulerProvider: SchedulerProvider,
  private val interrupterLoader: InterruptFeed
) : TopicLoader {
  private val topicFeedConverter: FeedListMapper = topicFeedDTOConverter

  private val dataSubject: BehaviorSubject<TopicData> = BehaviorSubject.create()
  /**
   * Receives only lists built from successfully loaded pages; retry reads its value as the base to
   * append to, so placeholder and error cards never pile up.
   */
  private val loadRequests: BehaviorSubject<TopicData> = BehaviorSubject.create()

  /**
   * Slug for the next page; an empty value means there is no further page, and retry then returns
   * early.
   */
  private val slugSubject = BehaviorSubject.createDefault(String.EMPTY)

  private val loadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
  private val feedSubject: BehaviorSubject<TopicFeedDTO> = BehaviorSubject.create()

  init {
    // Every list pushed here is forwarded to the observers of dataSubject.
    loadRequests.subscribe { data ->
      dataSubject.onNext(data)
    }
  }

  private fun toTopics(
    body: TopicsFeedDTO
  ): List<ListItem> {
    // An empty page clears the slug so that paging stops; a non-empty page with no next link also
    // leaves an empty slug.
    val slug = if (body.feed.isNotEmpty()) {
      body.links.next ?: ""
    } else {
      String.EMPTY
    }

    slugSubject.onNext(slug)

    return topicFeedConverter.mapFeed(body.feed).items
  }

  /**
   * A transport error and a missing body both become an error state whose flag is true when the
   * device is offline.
   */
  private fun toState(result: Result<TopicsFeedDTO>): TopicFeedState {
    val response = result.response()
    val body = response?.body()
    return if (result.isError || body == null) {
      TopicFeedError(!connectionManager.isOnline())
    } else {
      LoadedFeedState(body)
    }
  }

  private fun fetchFeed(slug: String, mode: TopicRefreshMode) {
    // A ReplaySubject replays the result, even once completed, to the subscribers attached after
    // the request starts.
    val results = ReplaySubject.create<TopicFeedState>()

    loadingSubject.onNext(true)

    feedService.getTopicsFeed(slug, 25)
      .onErrorReturn { error ->
        Result.error(error)
      }
      .map { result ->
        toState(result)
      }
      .subscribeOn(schedulerProvider.io())
      .observeOn(schedulerProvider.main())
      .subscribe { result ->
        results.onNext(result)
        results.onComplete()
      }

    // Only loaded states pass, and each one also publishes the feed's topic DTO to feedSubject.
    val loaded = results
      .filter { r -> r is LoadedFeedState }
      .map { r -> r as LoadedFeedState }
      .doOnNext { r ->
        feedSubject.onNext(r.dto.topic)
      }

    // The loaded feed waits for the interrupts and the two are merged into one list, which
    // replaces the whole list and clears loading. Any error becomes a single error card.
    Observable.zip(
      loaded.map { r -> toTopics(r.dto) },
      interrupterLoader.observeInterrupts(),
      interrupterLoader.mergeAt()
    ).subscribe({ items ->
      loadRequests.onNext(TopicData(items, mode))
      loadingSubject.onNext(false)
    }, {
      slugSubject.onNext(String.EMPTY)
      // Unlike the service error path below, this error card keeps the requested refresh mode.
      dataSubject.onNext(TopicData(listOf(ErrorCard(true, !connectionManager.isOnline())), mode))
      loadingSubject.onNext(false)
    })

    results
      .filter { r -> r is TopicFeedError }
      .map { r -> r as TopicFeedError }
      .subscribe { r ->
        dataSubject.onNext(TopicData(listOf(ErrorCard(true, r.isNoConnectionError))))
        loadingSubject.onNext(false)
      }
  }

  override fun loadTopic(topicSlug: String) {
    // The placeholder goes straight to dataSubject, so loadRequests keeps the previous good list.
    dataSubject.onNext(TopicData(listOf(EmptyStateCard())))
    fetchFeed(topicSlug, TopicRefreshMode.NONE)
  }

  override fun observeTopicData(): Observable<TopicData> = dataSubject

  override fun updateTopicData(modifier: (TopicData) -> TopicData) {
    // Before any list has been published there is nothing to modify, and the call is dropped.
    val current = dataSubject.value ?: return
    val updated = modifier(current)

    dataSubject.onNext(updated)
  }

  override fun setTopicTitle(topicSlug: String) {
    fetchFeed(topicSlug, TopicRefreshMode.REFRESH_DATA)
  }

  override fun retry() {
    // Returns early when there is no next slug, a request is already in flight, or no page has
    // loaded yet.
    val slug = slugSubject.value ?: return
    if (slug.isEmpty()) return
    if (loadingSubject.value == true) return

    val current = loadRequests.value ?: return

    loadingSubject.onNext(true)

    // The placeholder is only for display; the results below append to current.items, so it is
    // replaced rather than kept.
    val dataWithEmptyState = current.items + EmptyStateCard()
    dataSubject.onNext(TopicData(dataWithEmptyState))

    val results = BehaviorSubject.create<Result<TopicsFeedDTO>>()

    // The stored slug is passed without its first character.
    feedService.getTopicFeedPage(slug.drop(1))
      .onErrorReturn { error ->
        Result.error(error)
      }
      .subscribeOn(schedulerProvider.io())
      .observeOn(schedulerProvider.main())
      .subscribe { result ->
        results.onNext(result)
      }

    // A non-error result can still carry an unsuccessful response or an empty body, and these fall
    // through to the inline error card.
    results.filter { r -> !r.isError }.subscribe {
      val response = it.response()
      val body = response?.body()

      if (response != null && response.isSuccessful && body != null) {
        val items = current.items + toTopics(body)
        loadRequests.onNext(TopicData(items))
      } else {
        // The error card is sent only to dataSubject, so the next retry starts again from the last
        // good list.
        val items = current.items + ErrorCard(false, !connectionManager.isOnline())
        dataSubject.onNext(TopicData(items))
      }
      loadingSubject.onNext(false)
    }

    results.filter { r -> r.isError }.subscribe {
      val items = current.items + ErrorCard(false, !connectionManager.isOnline())
      dataSubject.onNext(TopicData(items))
      loadingSubject.onNext(false)
    }
  }
}
