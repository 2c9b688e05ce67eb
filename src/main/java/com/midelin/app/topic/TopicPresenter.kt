/*
 * Presenter for a topic feed screen that turns view events into loader calls and navigation
 * events, and passes loaded data back to the view. The constructor starts the first load for the
 * slug and sets up every reactive chain. The view pushes clicks, list positions, retries and
 * swipes into the Observer getters. It subscribes to the Observable getters for items, scroll
 * targets, refresh state and open requests. Apart from the position subject, all subjects are
 * PublishSubjects, so a view that subscribes late misses earlier emissions until clear() disposes
 * the chains.
 */
package com.midelin.app.topic

import com.midelin.app.feed.AdClickInfo
import com.midelin.app.feed.CardActionHandler
import com.midelin.app.feed.FeedClickInfo
import com.midelin.app.feed.ImageClickInfo
import com.midelin.app.feed.ImageTransitionData
import com.midelin.app.feed.OriginalContentClickInfo
import com.midelin.app.feed.UrlClickInfo
import com.midelin.app.feed.VideoClickInfo
import com.midelin.app.feed.data.LoadCard
import com.midelin.app.feed.data.Video
import com.midelin.app.feed.domain.MarkLanguageInterruptUseCase
import com.midelin.app.feed.interrupter.language.LanguageItem
import com.midelin.app.interests.SlugToInterestMapper
import com.midelin.app.interests.data.Interest
import com.midelin.app.shared.ConnectionManager
import com.midelin.app.tracking.Tracker
import com.midelin.app.webview.original.OriginalCardAndViews
import com.midelin.core.scheduler.SchedulerProvider
import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent
import com.cydanix.commons.extensions.nullToEmpty
import com.cydanix.commons.rx.RecyclerPositionInfo
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * topicSlug is used both to load data and to decide whether a clicked topic or interest points
 * back at this same feed.
 */
class TopicPresenter(
        topicSlug: String,
        schedulerProvider: SchedulerProvider,
        connectionManager: ConnectionManager,
        topicLoader: TopicFeedLoader,
        private val markLanguageUseCase: MarkLanguageInterruptUseCase,
        private val slugToInterestMapper: SlugToInterestMapper,
        private val tracker: Tracker
) : CardActionHandler {

    /**
     * Relays loader data to the view on the main thread, and also drives the chain that turns the
     * refreshing indicator off.
     */
    private val itemsSubject: PublishSubject<TopicData> = PublishSubject.create()
    /**
     * true asks for a fresh initial load and false asks for the next page; both are ignored while
     * offline.
     */
    private val retryClickSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * A BehaviorSubject, so it holds the latest reported position, and the paging chain below
     * skips an info equal to the previous one.
     */
    private val positionSubject: BehaviorSubject<RecyclerPositionInfo> = BehaviorSubject.create()
    /**
     * Nothing in this class reacts to scroll events; it only hands what the observer side receives
     * to the observable side.
     */
    private val feedScrollEventsSubject: PublishSubject<RecyclerViewScrollEvent> = PublishSubject.create()
    private val itemClickSubject: PublishSubject<FeedClickInfo> = PublishSubject.create()
    private val interestItemClickSubject: PublishSubject<Interest> = PublishSubject.create()
    private val topicClickSubject: PublishSubject<String> = PublishSubject.create()
    private val scrollToPositionSubject: PublishSubject<ScrollData> = PublishSubject.create()
    /**
     * Like the scroll and visible-hint subjects, this one has no chain here; it only passes values
     * from its observer to its observable.
     */
    private val shareUrlSubject: PublishSubject<String> = PublishSubject.create()
    private val openVideoSubject: PublishSubject<Video> = PublishSubject.create()
    private val openUrlSubject: PublishSubject<UrlClickInfo> = PublishSubject.create()
    private val openAdSubject: PublishSubject<AdClickInfo> = PublishSubject.create()
    private val openImageSubject: PublishSubject<ImageTransitionData> = PublishSubject.create()
    private val openInterestSubject: PublishSubject<String> = PublishSubject.create()
    private val openOriginalContentSubject: PublishSubject<OriginalCardAndViews> = PublishSubject.create()
    private val visibleHintSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val swipeToRefreshSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Emits true when a swipe happens while connected, and false when a swipe happens offline or
     * when real data arrives.
     */
    private val swipeRefreshingSubject: PublishSubject<Boolean> = PublishSubject.create()

    private val compositeDisposable = CompositeDisposable()

    init {
        // The first load starts as soon as the presenter is built, so the view needs no separate
        // start call.
        topicLoader.loadInitData(topicSlug)
        // All subscriptions live here until clear(). The paging chain skips consecutive repeated position
        // infos and requests the next page once the position is within the last three items, e.g.
        // itemCount 20 requests at position 17, 18 or 19.
        compositeDisposable.addAll(
                topicLoader.items()
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.main())
                        .subscribe { itemsSubject.onNext(it) },
                positionSubject
                        .distinctUntilChanged()
                        .filter { it.position > it.itemCount - 4 }
                        .subscribe { topicLoader.requestNextPage() },
                topicClickSubject
                        .filter { topicSlug == it }
                        .map { ScrollData(0, true) }
                        .subscribe { scrollToPositionSubject.onNext(it) },
                topicClickSubject
                        .filter { topicSlug != it }
                        .map {
                            // A missing mapping becomes an empty id through nullToEmpty, and the
                            // next filter drops empty ids, so an unmapped slug opens nothing.
                            slugToInterestMapper.map(it)?.id.nullToEmpty()
                        }
                        .filter { it.isNotEmpty() }
                        .subscribe { openInterestSubject.onNext(it) },
                interestItemClickSubject
                        .filter { interest -> interest.topics.any { it.slug == topicSlug } }
                        .map {
                            // An interest that contains the current topic scrolls this feed to the
                            // top instead of opening. Any other interest emits its id to
                            // openInterestSubject.
                            ScrollData(0, true)
                        }
                        .subscribe {
                            scrollToPositionSubject.onNext(it)
                        },
                interestItemClickSubject
                        .filter { interest -> interest.topics.none { it.slug == topicSlug } }
                        .map { it.id }
                        .subscribe { openInterestSubject.onNext(it) },
                itemClickSubject.doOnNext { scrollToPositionSubject.onNext(ScrollData(it.itemPosition, false)) }
                        .delay {
                            // The scroll request has already been emitted in doOnNext. Clicks at
                            // position 0 or 1 then wait 250 ms before opening, while a click at
                            // position 5, for example, opens at once.
                            if (it.itemPosition <= 1) {
                                // The delayed emission arrives on the computation scheduler, which
                                // is why observeOn(main) follows before any open subject is fed.
                                Observable.just(0).delay(250L, TimeUnit.MILLISECONDS, schedulerProvider.computation())
                            } else {
                                Observable.just(0)
                            }
                        }
                        .observeOn(schedulerProvider.main())
                        .subscribe {
                            // The when handles five click types as a statement, so any other
                            // FeedClickInfo subtype reaches no subject and opens nothing.
                            when (it) {
                                is OriginalContentClickInfo -> openOriginalContentSubject.onNext(OriginalCardAndViews(it.originalCard, it.transitionData, it.views))
                                is UrlClickInfo -> openUrlSubject.onNext(it)
                                is AdClickInfo -> openAdSubject.onNext(it)
                                is VideoClickInfo -> openVideoSubject.onNext(it.video)
                                is ImageClickInfo -> openImageSubject.onNext(ImageTransitionData(it.image, it.shareUrl, it.postId))
                            }
                        },
                retryClickSubject
                        .filter { connectionManager.isConnected() }
                        .filter { it }
                        .subscribe { topicLoader.loadInitData(topicSlug) },
                retryClickSubject
                        .filter { connectionManager.isConnected() }
                        .filter { !it }
                        .subscribe { topicLoader.requestNextPage() },
                markLanguageUseCase.hideLanguageInterruptObservable()
                        .subscribe {
                            // Each hide signal rewrites the loader's current data without any
                            // LanguageItem. The change reaches the view through items() like any
                            // other update.
                            topicLoader.modifyCurrentData { topicData ->
                                topicData.copy(
                                        items = topicData.items.filter { it !is LanguageItem }
                                )
                            }
                        },
                swipeToRefreshSubject
                        .filter { connectionManager.isConnected() }
                        .subscribe {
                            // A refresh and its tracking event happen only for swipes while
                            // connected. A separate chain maps every swipe to the connection state
                            // for the refreshing indicator.
                            topicLoader.refresh(topicSlug)
                            tracker.topicFeedTracker().pullToRefresh()
                        },
                swipeToRefreshSubject
                        .map { connectionManager.isConnected() }
                        .subscribe { swipeRefreshingSubject.onNext(it) },
                itemsSubject
                        // Any data other than the lone loading card ends the refreshing state
                        .filter { it.items != listOf(LoadCard()) }
                        .map {
                            // Any real data turns the indicator off after a connected swipe turned
                            // it on. A lone LoadCard keeps it spinning.
                            false
                        }
                        .subscribe { swipeRefreshingSubject.onNext(it) }
        )
    }

    /**
     * The CardActionHandler overrides hand out the subjects as Observers, so card views can push
     * events straight into the chains above.
     */
    override fun retryClickObserver(): Observer<Boolean> = retryClickSubject

    override fun itemClickObserver(): Observer<FeedClickInfo> = itemClickSubject

    override fun interestItemClickObserver(): Observer<Interest> = interestItemClickSubject

    override fun topicClickObserver(): Observer<String> = topicClickSubject

    /**
     * Returns the same subject that feedScrollEventsObserver returns, so scroll events pushed by
     * the list reach card handlers unchanged.
     */
    override fun feedScrollEventsObservable(): Observable<RecyclerViewScrollEvent> = feedScrollEventsSubject

    fun feedScrollEventsObserver(): Observer<RecyclerViewScrollEvent> = feedScrollEventsSubject

    fun itemsObservable(): Observable<TopicData> = itemsSubject

    fun positionObserver(): Observer<RecyclerPositionInfo> = positionSubject

    fun scrollToPositionObservable(): Observable<ScrollData> = scrollToPositionSubject

    fun openOriginalContentObservable(): Observable<OriginalCardAndViews> = openOriginalContentSubject

    fun openUrlObservable(): Observable<UrlClickInfo> = openUrlSubject

    fun openAdObservable(): Observable<AdClickInfo> = openAdSubject

    fun openVideoObservable(): Observable<Video> = openVideoSubject

    fun openImageObservable(): Observable<ImageTransitionData> = openImageSubject

    fun openInterestObservable(): Observable<String> = openInterestSubject

    fun shareUrlObserver(): Observer<String> = shareUrlSubject

    fun shareUrlObservable(): Observable<String> = shareUrlSubject

    fun visibleHintObserver(): Observer<Boolean> = visibleHintSubject

    fun visibleHintObservable(): Observable<Boolean> = visibleHintSubject

    /**
     * Delegates to the use case. Its hide observable then feeds the LanguageItem removal chain set
     * up in init.
     */
    fun closeLanguageObserver(): Observer<Unit> = markLanguageUseCase.closeLanguageObserver()

    fun swipeToRefreshObserver(): Observer<Unit> = swipeToRefreshSubject

    fun swipeRefreshingObservable(): Observable<Boolean> = swipeRefreshingSubject

    fun clear() {
        // Disposes every chain from init. Chains are only added in init, so after this no event
        // reaches the loader or any output subject again.
        compositeDisposable.clear()
    }

    /**
     * isFromTag is true for the scroll-to-top caused by a topic or interest tag click, and false
     * for the scroll to a clicked item's own position.
     */
    data class ScrollData(val position: Int, val isFromTag: Boolean)
}
