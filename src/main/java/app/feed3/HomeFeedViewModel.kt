/*
 * Turns view input (clicks, scroll positions, load and retry signals, topic and interest picks)
 * into feed store calls, analytics events and output streams for the home feed screen. Each input
 * is a subject wired up in init and handed out by a getter as an Observer; outputs are handed out
 * as Observables. Feed contents come from the store's feed stream, converted from a Flow to an
 * Observable. Only the first real content list after launch is used to work out where a launch
 * intent should open or highlight an item. Interest subscriptions are recorded as they change, and
 * onFeedResumed compares them to decide whether to refresh.
 */
package app.feed3

import android.annotation.SuppressLint
import com.midelin.app.feed.data.Video
import com.midelin.app.interests.data.Interest
import app.feed.article.OriginalCardAndViews
import app.interests3.InterestLookup
import tracking2.AddFandomTracker
import app.analytics4.FandomDiscoveryTracker
import app.analytics6.FandomTracking
import app.analytics6.fromInterest
import app.analytics6.FeedEvent
import app.analytics6.FeedItemType
import app.tracking.presentation.ExploreTrackingActions
import com.midelin.core.scheduler.SchedulerProvider
import app.network.ConnectivityChecker
import app.lifecycle.LifecycleStateRelay
import app.language.interrupt.LanguageItem
import app.feed5.InterestChangeStore
import app.di20.ServiceProvider
import app.ui.extensions.addTo
import app.ui.extensions.orEmpty
import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent
import launch.HomeIntentPayload
import launch.IntentRouter
import recyclerscroll.RecyclerPositionInfo
import app.feed6.FeedData
import app.feed.card2.BlankCard
import app.feed.card2.ProgressCard
import app.feed.card2.EmptyStateCard
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Observer
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx3.asFlow

/**
 * Several subscribe calls in init keep no Disposable, and this suppression stops lint from
 * flagging those ignored results.
 */
@SuppressLint("CheckResult")
class HomeFeedViewModel(
    private val homeIntentPayload: HomeIntentPayload?,
    userSessionManager: ServiceProvider,
    private val schedulerProvider: SchedulerProvider,
    private val connectionManager: ConnectivityChecker,
    private val homeIntentHelper: IntentRouter,
    private val lifecycleManager: LifecycleStateRelay,
    private val slugToInterestMapper: InterestLookup,
    private val markLanguageUseCase: InterestChangeStore,
    private val feedTracker: FandomDiscoveryTracker,
    private val firebaseFeedTracker: AddFandomTracker,
    private val feedEventTracker: ExploreTrackingActions,
) {
    /**
     * Clicks pushed by the view go through a page-index check and an optional 50 ms delay, then
     * are tracked and routed to one output subject by subtype.
     */
    private val feedClickSubject = PublishSubject.create<ClickInfo>()
    private val fandomTrackingSubject = PublishSubject.create<FandomTracking>()
    private val interestSubject = PublishSubject.create<Interest>()
    private val topicSubject = PublishSubject.create<String>()
    private val initLoadSubject = PublishSubject.create<Boolean>()
    private val interestsChangedSubject = PublishSubject.create<Unit>()
    private val recyclerPositionSubject = PublishSubject.create<RecyclerPositionInfo>()
    private val scrollEventSubject = PublishSubject.create<RecyclerViewScrollEvent>()
    private val refreshSubject = PublishSubject.create<Unit>()
    private val urlSubject = PublishSubject.create<String>()
    private val originalCardSubject = PublishSubject.create<OriginalCardAndViews>()
    private val interestIdSubject = PublishSubject.create<String>()
    private val urlClickSubject = PublishSubject.create<UrlClickInfo>()
    private val adClickSubject = PublishSubject.create<AdClickInfo>()
    private val videoSubject = PublishSubject.create<Video>()
    private val imageTransitionSubject = PublishSubject.create<ImageTransitionData>()
    private val imageSubject = PublishSubject.create<String>()
    private val itemOpeningSubject = PublishSubject.create<Int>()
    private val feedItemOpeningSubject = PublishSubject.create<Int>()
    private val videoOpeningSubject = PublishSubject.create<Int>()
    private val retrySubject = PublishSubject.create<Unit>()
    private val refreshingSubject = PublishSubject.create<Boolean>()
    private val editSubject = PublishSubject.create<Unit>()
    private val profileSubject = PublishSubject.create<String>()

    private val feedRepository = userSessionManager.feedStore
    /**
     * Holds the page index pushed through getPageIndex and starts at 0; click handling reads its
     * value synchronously instead of subscribing to it.
     */
    private val pageIndexStream = BehaviorSubject.createDefault(0)
    /**
     * Receives the position of a click on a non-current item immediately, 50 ms before the delayed
     * click is routed.
     */
    private val clickedPositionSubject = PublishSubject.create<Int>()
    private val disposables = CompositeDisposable()
    /**
     * Baseline list of subscribed interest ids: the first list the store emits, then whichever
     * pending list onFeedResumed last accepted.
     */
    private var previousTopics: List<String>? = null
    /**
     * Latest interest id list received after the baseline was set; it is only compared against the
     * baseline in onFeedResumed.
     */
    private var pendingTopics: List<String>? = null

    init {
        feedClickSubject
            .doOnNext { clickInfo ->
                val current = pageIndexStream.value
                // Example: current index 3 and a click at position 5 emits 5 here; a click at
                // position 3 emits nothing.
                if (current == null || clickInfo.itemPosition != current) {
                    clickedPositionSubject.onNext(clickInfo.itemPosition)
                }
            }
            // a click on an item other than the current one waits briefly before it is handled
            .delay { clickInfo ->
                val current = pageIndexStream.value
                if (current == null || clickInfo.itemPosition != current) {
                    // Same test as above: a per-item delay selector, so only clicks off the
                    // current index wait 50 ms on the computation scheduler, while just(0) passes
                    // the click on without waiting.
                    Observable.just(0).delay(50, TimeUnit.MILLISECONDS, schedulerProvider.computation())
                } else {
                    Observable.just(0)
                }
            }
            .observeOn(schedulerProvider.main())
            .subscribe { clickInfo ->
                clickInfo.toAnalyticsEvent()?.let(feedEventTracker::onFeedItemClicked)
                // Any other ClickInfo subtype is tracked but not routed to a stream.
                when (clickInfo) {
                    is OriginalContentClickInfo -> originalCardSubject.onNext(
                        OriginalCardAndViews(clickInfo.originalCard, clickInfo.transitionData, clickInfo.views),
                    )
                    is UrlClickInfo -> urlClickSubject.onNext(clickInfo)
                    is AdClickInfo -> adClickSubject.onNext(clickInfo)
                    is VideoClickInfo -> videoSubject.onNext(clickInfo.video)
                    is ImageClickInfo -> imageTransitionSubject.onNext(
                        ImageTransitionData(clickInfo.image, clickInfo.shareUrl, clickInfo.postId),
                    )
                    else -> {}
                }
            }

        // Topic slugs become interest ids through findInterest; a slug with no matching interest
        // yields an empty id, which the filter drops.
        topicSubject
            .map { findInterest(it) }
            .filter { it.isNotEmpty() }
            .subscribe(interestIdSubject::onNext)

        // A picked interest is tracked as a fandom click before its id is forwarded.
        interestSubject
            .doOnNext { feedEventTracker.onFandomClicked(fromInterest(it)) }
            .map { it.id }
            .subscribe(interestIdSubject::onNext)

        disposables.add(
            fandomTrackingSubject
                .observeOn(schedulerProvider.main())
                .doOnNext {
                    // Tracks the fandom click and forwards its id on the main thread, so interest
                    // ids from here reach subscribers on main.
                    feedEventTracker.onFandomClicked(it)
                    interestIdSubject.onNext(it.id)
                }
                .subscribe(),
        )

        // load the next page when the list is scrolled close to its end
        recyclerPositionSubject
            .distinctUntilChanged()
            .filter { it.position > it.itemCount - 4 }
            .subscribe { feedRepository.loadMore() }

        // true asks for a full load through refreshFeedInternal; the next subscription sends false
        // to loadMore. Both skip the request while offline.
        initLoadSubject
            .filter { connectionManager.isOnline() }
            .filter { isInitLoad -> isInitLoad }
            .subscribe { refreshFeedInternal() }

        initLoadSubject
            .filter { connectionManager.isOnline() }
            .filter { isInitLoad -> !isInitLoad }
            .subscribe { feedRepository.loadMore() }

        // Emitted only by onFeedResumed when subscribed interests changed.
        interestsChangedSubject
            .filter { connectionManager.isOnline() }
            .subscribe { feedRepository.refreshFeed("") }

        // A retry reloads the feed only when online.
        retrySubject
            .filter { connectionManager.isOnline() }
            .subscribe { feedRepository.loadFeed("") }

        // Each retry also reports the online state on the refreshing stream, so an offline retry
        // emits false.
        retrySubject
            .map { connectionManager.isOnline() }
            .subscribe(refreshingSubject::onNext)

        // A refresh signal is only tracked here, by both trackers; nothing in this class reloads
        // the feed for it.
        refreshSubject.subscribe {
            feedTracker.trackRefresh()
            firebaseFeedTracker.trackRefresh()
        }

        // Image clicks are tracked with the IMAGE item type and the pushed string as the second
        // event field.
        disposables.add(
            imageSubject
                .doOnNext { feedEventTracker.onFeedItemClicked(FeedEvent(FeedItemType.IMAGE.value, it, null, null)) }
                .subscribe(),
        )

        // Starts the first load when the view model is built, before any view input arrives.
        refreshFeedInternal()

        // Each of the subscriptions below subscribes to the feed stream on its own, and each
        // receives items on the main thread.
        val itemsObservable = feedRepository.feedStream.asFlow().asObservable().observeOn(schedulerProvider.main())

        // Any feed emission other than the lone BlankCard placeholder reports that refreshing has
        // ended.
        itemsObservable
            .filter { it.getItemList() != listOf(BlankCard) }
            .map { false }
            .subscribe(refreshingSubject::onNext)
            .addTo(disposables)

        // Delivers only lists with real content, 50 ms late, and is shared by the three intent
        // position streams below.
        val listLoadedObservable = itemsObservable
            .filter {
                // Drops empty lists and lists made up of only BlankCard or only an EmptyStateCard;
                // the latter check depends on EmptyStateCard equality.
                it.getItemList().isNotEmpty() && it.getItemList() != listOf(BlankCard) && it.getItemList() != listOf(EmptyStateCard())
            }
            .delay(50, TimeUnit.MILLISECONDS, schedulerProvider.computation())
            .observeOn(schedulerProvider.main())

        // Emits at most one position, and only if the intent asks to open a feed item.
        listLoadedObservable
            .compose(firstContentPosition { homeIntentHelper.isFeedItemOpen(homeIntentPayload) })
            .subscribe(feedItemOpeningSubject::onNext)
            .addTo(disposables)

        // Emits at most one position, and only if the intent asks to highlight a feed item.
        listLoadedObservable
            .compose(firstContentPosition { homeIntentHelper.isFeedItemHighlight(homeIntentPayload) })
            .subscribe(itemOpeningSubject::onNext)
            .addTo(disposables)

        // Emits at most one position, and only if the intent asks for a video or autoplay.
        listLoadedObservable
            .compose(firstContentPosition { homeIntentHelper.isVideoOrAutoplay(homeIntentPayload) })
            .subscribe(videoOpeningSubject::onNext)
            .addTo(disposables)

        // The first emitted id list sets the baseline; every later one replaces pendingTopics
        // until onFeedResumed checks it.
        userSessionManager.interestsRepository.observeSubscribedInterests().asFlow().asObservable()
            .map { list -> list.map { it.id } }
            .subscribe { list ->
                if (previousTopics == null) {
                    previousTopics = list
                } else {
                    pendingTopics = list
                }
            }
            .addTo(disposables)

        // When the language store reports an update, the current feed is rewritten without any
        // LanguageItem cards.
        markLanguageUseCase.getUpdateEvents().subscribe {
            feedRepository.updateFeed { feedData ->
                feedData.copy(items = feedData.getItemList().filterNot { it is LanguageItem })
            }
        }
    }

    /**
     * Resolves a slug to an interest, tracks a found interest with the "topic_on_feed" source, and
     * returns its id or an empty string if none is found.
     */
    private fun findInterest(it: String): String {
        val interest = slugToInterestMapper.findInterestBySlug(it)
        if (interest != null) {
            feedEventTracker.onFandomClicked(
                fromInterest(interest, "topic_on_feed"),
            )
        }
        return interest?.id.orEmpty()
    }

    /**
     * Loads the feed with the intent's item id when the intent opens a feed item; otherwise it
     * passes an empty id.
     */
    private fun refreshFeedInternal() {
        val payload = homeIntentPayload
        val itemId = if (payload != null && homeIntentHelper.isFeedItemOpen(payload)) payload.id else null
        feedRepository.loadFeed(itemId.orEmpty())
    }

    // emits the position of the first content item once, after the header items
    private fun firstContentPosition(filter: () -> Boolean): ObservableTransformer<FeedData, Int> =
        ObservableTransformer { observable ->
            observable
                .filter { filter() }
                .firstElement()
                .filter { it.getItemList().isNotEmpty() }
                .map { feedData ->
                    val contentCount = feedData.getItemList().filterIsInstance<ProgressCard>().size +
                        feedData.getItemList().filterIsInstance<LanguageItem>().size
                    // ProgressCard and LanguageItem cards are counted wherever they sit in the
                    // list. Example: [ProgressCard, LanguageItem, A, B] gives 2, so the content
                    // starts at 2; with only those two cards, 2 <= 2 gives 0.
                    if (feedData.getItemList().size <= contentCount) 0 else contentCount
                }
                .filter { connectionManager.isOnline() }
                .toObservable()
        }

    /**
     * Ends only the subscriptions added to disposables.
     */
    fun disposeSubscriptions() = disposables.dispose()

    /**
     * Call when the feed screen resumes; a changed interest list takes priority over removing
     * language cards.
     */
    fun onFeedResumed() {
        val list = pendingTopics
        // Example: baseline [a, b] and pending [a, c] triggers a refresh (when online) and makes
        // [a, c] the baseline; pending then equals the baseline until the store emits again.
        if (list != null && list != previousTopics) {
            interestsChangedSubject.onNext(Unit)
            previousTopics = pendingTopics
        } else if (markLanguageUseCase.isReady()) {
            feedRepository.updateFeed { feedData ->
                feedData.copy(items = feedData.getItemList().filterNot { it is LanguageItem })
            }
        }
    }

    /**
     * The view pushes the current page index here, and feed clicks are compared against it.
     */
    fun getPageIndex(): Observer<Int> = pageIndexStream
    fun getUrlStream(): Observable<String> = urlSubject
    fun getVideoStream(): Observable<Video> = videoSubject
    fun getImageTransitionStream(): Observable<ImageTransitionData> = imageTransitionSubject
    fun getOriginalCardStream(): Observable<OriginalCardAndViews> = originalCardSubject
    fun getUrlClickStream(): Observable<UrlClickInfo> = urlClickSubject
    fun getAdClickStream(): Observable<AdClickInfo> = adClickSubject
    /**
     * Entry point for every feed item click; routed results come out on the typed streams below.
     */
    fun getFeedClickStream(): Observer<ClickInfo> = feedClickSubject
    fun getScrollEventStream(): Observer<RecyclerViewScrollEvent> = scrollEventSubject
    fun getFandomTrackingStream(): Observer<FandomTracking> = fandomTrackingSubject
    fun getInitLoadStream(): Observer<Boolean> = initLoadSubject
    fun getTopicsStream(): Observer<Interest> = interestSubject
    fun getTopicStream(): Observer<String> = topicSubject

    /**
     * Emits a BlankCard placeholder at once, then the store's feed data, subscribed on io and
     * delivered on main; the BlankCard filters in init keep the placeholder from counting as
     * loaded content.
     */
    fun getFeedDataStream(): Observable<FeedData> {
        return Observable.merge(
            Observable.just(FeedData(items = listOf(BlankCard))),
            feedRepository.feedStream.asFlow().asObservable()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main()),
        )
    }

    fun getRecyclerPositionStream(): Observer<RecyclerPositionInfo> = recyclerPositionSubject
    fun getLifecycleManager() = lifecycleManager
    fun getRefreshingStream(): Observable<Boolean> = refreshingSubject
    fun getClickedPositionStream(): Observable<Int> = clickedPositionSubject
    /**
     * The same subject serves as both input and output, so each pushed image string is tracked and
     * also re-emitted here.
     */
    fun getImageStream(): Observable<String> = imageSubject
    fun getImageObserver(): Observer<String> = imageSubject
    fun getRetryObserver(): Observer<Unit> = retrySubject
    fun getFeedItemOpeningStream(): Observable<Int> = feedItemOpeningSubject
    fun getVideoOpeningStream(): Observable<Int> = videoOpeningSubject
    fun getItemOpeningStream(): Observable<Int> = itemOpeningSubject
    fun getUrlObserver(): Observer<String> = urlSubject
    /**
     * Hands the view the language store's change observer directly; this class only listens for
     * its update events.
     */
    fun getMarkLanguageObserver(): Observer<Unit> = markLanguageUseCase.getChangeEvents()
    fun getRefreshObserver(): Observer<Unit> = refreshSubject
    fun getRefreshStream(): Observable<Unit> = refreshSubject
    fun getInterestIdStream(): Observable<String> = interestIdSubject
    fun getEditStream(): Observable<Unit> = editSubject
    fun getProfileStream(): Observable<String> = profileSubject
    fun getEditObserver(): Observer<Unit> = editSubject
    fun getProfileObserver(): Observer<String> = profileSubject
}
