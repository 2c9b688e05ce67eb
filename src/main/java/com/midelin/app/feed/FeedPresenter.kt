/*
 * Turns feed UI events into navigation, tracking and paging requests, and exposes feed data and
 * navigation signals as Rx streams. Views push events into the subjects handed out by the observer
 * getters; the init block wires each subject to trackers, to the FeedLoader taken from the user
 * session, or to an outgoing subject the view reads through the observable getters. Loaded pages
 * flow from the loader through filters that end swipe refreshing and pick a position to auto-open.
 * Followed-interest changes are recorded as they arrive but only acted on when
 * checkIfTopicsChanged runs.
 */
package com.midelin.app.feed

import com.midelin.app.feed.data.EmptyState
import com.midelin.app.feed.data.FollowedInterests
import com.midelin.app.feed.data.LoadCard
import com.midelin.app.feed.data.Video
import com.midelin.app.feed.domain.MarkLanguageInterruptUseCase
import com.midelin.app.feed.interrupter.language.LanguageItem
import com.midelin.app.feed.loader.FeedData
import com.midelin.app.feed.loader.FeedLoader
import com.midelin.app.feed.tracker.FirebaseFeedTracker
import com.midelin.app.home.intent.HomeIntentHelper
import com.midelin.app.home.intent.HomeIntentPayload
import com.midelin.app.interests.SlugToInterestMapper
import com.midelin.app.interests.data.Interest
import com.midelin.app.lifecycle.LifecycleManager
import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.shared.ConnectionManager
import com.midelin.app.tracking.FeedTracker
import com.midelin.app.tracking.domain.FandomTracking
import com.midelin.app.tracking.domain.fandomTrackingFromInterest
import com.midelin.app.tracking.presentation.FeedFandomEventTracker
import com.midelin.app.webview.original.OriginalCardAndViews
import com.midelin.core.scheduler.SchedulerProvider
import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.extensions.nullToEmpty
import com.cydanix.commons.rx.RecyclerPositionInfo
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Source label for topic taps on the feed; the topic click chain passes the same string as a
 * literal.
 */
const val TOPIC_TAG_SOURCE = "topic_on_feed"

/**
 * userSessionManager is a plain parameter, read only during construction to obtain the feed loader
 * and the followed-interest stream.
 */
class FeedPresenter(
    private val homeIntentPayload: HomeIntentPayload?,
    userSessionManager: UserSessionManager,
    private val schedulerProvider: SchedulerProvider,
    private val connectionManager: ConnectionManager,
    private val homeIntentHelper: HomeIntentHelper,
    private val lifecycleManager: LifecycleManager,
    private val slugToInterestMapper: SlugToInterestMapper,
    private val markLanguageUseCase: MarkLanguageInterruptUseCase,
    private val feedTracker: FeedTracker,
    private val firebaseFeedTracker: FirebaseFeedTracker,
    private val feedEventTracker: FeedFandomEventTracker
) : CardActionHandler {

    /**
     * Followed interest ids the current feed was loaded with; set by the first followed-interests
     * emission and replaced in checkIfTopicsChanged.
     */
    private var displayedFollowedInterestsIds: List<String>? = null
    /**
     * Followed interest ids from emissions after the first; stays null until a second emission, so
     * checkIfTopicsChanged cannot refresh before any change arrives.
     */
    private var latestFollowedInterestsIds: List<String>? = null

    /**
     * Every subject here is a PublishSubject, so events sent before a subscriber attaches are not
     * replayed to it.
     */
    private val itemClickSubject = PublishSubject.create<FeedClickInfo>()
    private val interestIdClickSubject = PublishSubject.create<FandomTracking>()
    private val interestItemClickSubject = PublishSubject.create<Interest>()
    private val topicClickSubject = PublishSubject.create<String>()
    private val retryClickSubject = PublishSubject.create<Boolean>()
    private val refreshSubject = PublishSubject.create<Unit>()
    private val positionInfoSubject = PublishSubject.create<RecyclerPositionInfo>()
    private val feedScrollEventsSubject = PublishSubject.create<RecyclerViewScrollEvent>()
    private val discoverClickSubject = PublishSubject.create<Unit>()
    private val avatarClickSubject = PublishSubject.create<String>()
    private val openOriginalContentSubject = PublishSubject.create<OriginalCardAndViews>()
    private val openInterestSubject = PublishSubject.create<String>()
    private val openUrlSubject = PublishSubject.create<UrlClickInfo>()
    private val openAdSubject = PublishSubject.create<AdClickInfo>()
    private val openVideoSubject = PublishSubject.create<Video>()
    private val openImageSubject = PublishSubject.create<ImageTransitionData>()
    private val shareUrlSubject = PublishSubject.create<String>()
    private val autoScrollToFirstItemOpeningSubject = PublishSubject.create<Int>()
    private val autoFirstItemOpeningSubject = PublishSubject.create<Int>()
    private val autoFirstVideoOpeningSubject = PublishSubject.create<Int>()
    private val swipeToRefreshSubject = PublishSubject.create<Unit>()
    private val swipeRefreshingSubject = PublishSubject.create<Boolean>()

    /**
     * Obtained once per presenter; every load, refresh and paging call below goes to this
     * instance.
     */
    private val feedLoader: FeedLoader = userSessionManager.feedLoader()

    /**
     * Starts at 0 so item clicks can be compared before the view reports any visible position; the
     * view updates it through completelyVisiblePositionObserver.
     */
    private val completelyVisiblePositionSubject: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
    private val scrollToPositionSubject = PublishSubject.create<Int>()

    /**
     * Holds only the subscriptions chained with addTo; onDestroy clears these.
     */
    private val disposables = CompositeDisposable()

    init {
        // A click on an item other than the completely visible one first asks the view to scroll
        // to it, then waits 50 ms on the computation scheduler before opening. Example: with
        // position 3 visible, a click at 5 emits 5 on scrollToPosition and opens 50 ms later; a
        // click at 3 opens at once.
        itemClickSubject
            .doOnNext { clickInfo ->
                if (clickInfo.itemPosition != completelyVisiblePositionSubject.value) {
                    scrollToPositionSubject.onNext(clickInfo.itemPosition)
                }
            }.delay { clickInfo ->
                if (clickInfo.itemPosition != completelyVisiblePositionSubject.value) {
                    // The selector form of delay holds each click until this inner observable
                    // emits.
                    Observable.just(0)
                        .delay(50, TimeUnit.MILLISECONDS, schedulerProvider.computation())
                } else {
                    // Emits immediately, so a click on the visible item gets no added wait.
                    Observable.just(0)
                }
            }
            .observeOn(schedulerProvider.main())
            .subscribe { clickInfo ->
                feedEventTracker.sendClickOnFeedEvent(clickInfo.feedEvent)
                // Converts each subtype into the payload its open stream expects: original content
                // and images are repacked, videos expose their video, URL and ad clicks pass
                // through.
                when (clickInfo) {
                    is OriginalContentClickInfo -> openOriginalContentSubject.onNext(
                        OriginalCardAndViews(clickInfo.originalCard, clickInfo.transitionData, clickInfo.views)
                    )
                    is UrlClickInfo -> openUrlSubject.onNext(clickInfo)
                    is AdClickInfo -> openAdSubject.onNext(clickInfo)
                    is VideoClickInfo -> openVideoSubject.onNext(clickInfo.video)
                    is ImageClickInfo -> openImageSubject.onNext(
                        ImageTransitionData(clickInfo.image, clickInfo.shareUrl, clickInfo.postId)
                    )
                }
            }

        // Topic taps carry a slug; only slugs the mapper resolves are tracked, and only non-empty
        // ids go on to open an interest.
        topicClickSubject
            .map {
                val interest = slugToInterestMapper.map(it)
                interest?.let {
                    feedEventTracker.sendEventFromTrending(fandomTrackingFromInterest(it, "topic_on_feed"))
                }
                interest?.id.nullToEmpty()
            }
            .filter { it.isNotEmpty() }
            .subscribe { openInterestSubject.onNext(it) }

        // Interest items already hold the Interest, so they are tracked without the topic source
        // label and opened by id.
        interestItemClickSubject
            .doOnNext { feedEventTracker.sendEventFromTrending(fandomTrackingFromInterest(it)) }
            .map { it.id }
            .subscribe { openInterestSubject.onNext(it) }

        // Prebuilt tracking objects are moved to the main thread before tracking and opening;
        // unlike the click chains above, this one is registered with disposables.
        interestIdClickSubject
            .observeOn(schedulerProvider.main())
            .doOnNext {
                feedEventTracker.sendClickEvent(it)
                openInterestSubject.onNext(it.id)
            }
            .subscribe()
            .addTo(disposables)

        // Requests the next page when the reported position is within the last three items: with
        // 20 items, position 17 triggers (17 > 16) and 16 does not; a report equal to the previous
        // one is dropped.
        positionInfoSubject
            .distinctUntilChanged()
            .filter { it.position > it.itemCount - 4 }
            .subscribe { feedLoader.requestNextPage() }

        // Retry clicks carry a flag: true reloads the initial data, false requests the next page;
        // both chains check connectivity per click, so offline retries do nothing.
        retryClickSubject
            .filter { connectionManager.isConnected() }
            .filter { it }
            .subscribe { loadInitData() }
        retryClickSubject
            .filter { connectionManager.isConnected() }
            .filter { !it }
            .subscribe { feedLoader.requestNextPage() }
        // Fired by checkIfTopicsChanged; reloads without a slug and only when connected.
        refreshSubject
            .filter { connectionManager.isConnected() }
            .subscribe { feedLoader.loadInitData(null) }
        // A swipe refreshes only when online, while the second chain answers every swipe with the
        // current connectivity, so an offline swipe emits false on swipeRefreshing right away.
        swipeToRefreshSubject
            .filter { connectionManager.isConnected() }
            .subscribe { feedLoader.refresh(null) }
        swipeToRefreshSubject
            .map { connectionManager.isConnected() }
            .subscribe { swipeRefreshingSubject.onNext(it) }
        // Only tracks here; navigation uses the same subject through
        // openInterestEditScreenObservable.
        discoverClickSubject.subscribe {
            feedTracker.feedShortcutDiscoveryOpen()
            firebaseFeedTracker.discoverMoreFandoms()
        }

        // Tracking only; the view reads the same subject through shareUrlObservable.
        shareUrlSubject
            .doOnNext {
                feedEventTracker.sendShareEventUseCase(it)
            }
            .subscribe().addTo(disposables)

        // Starts the first load during construction, using the intent slug when the helper allows
        // it.
        loadInitData()

        // Each chain below subscribes to the loader stream separately.
        val feedLoaderPublish = feedLoader.itemsObservable()
            .observeOn(schedulerProvider.main())

        // Any result other than a list equal to one new LoadCard ends swipe refreshing by emitting
        // false.
        feedLoaderPublish
            .filter { feedData -> feedData.items != listOf<Any>(LoadCard()) }
            .map { false }
            .subscribe(swipeRefreshingSubject::onNext)
            .addTo(disposables)

        // Keeps only results with real content, dropping empty lists and lists equal to a lone
        // LoadCard or EmptyState, then waits 50 ms before the auto-open checks.
        val filteredFeedLoaderPublish = feedLoaderPublish
            .filter { feedData ->
                feedData.items.isNotEmpty()
                    && feedData.items != listOf<Any>(LoadCard())
                    && feedData.items != listOf<Any>(EmptyState)
            }
            .delay(50, TimeUnit.MILLISECONDS, schedulerProvider.computation())
            .observeOn(schedulerProvider.main())

        // The three auto-actions share this content stream; each uses its own helper decision on
        // the intent payload and fires at most once.
        filteredFeedLoaderPublish
            .compose(mapToOpenItemPosition {
                homeIntentHelper.shouldOpenFirstItemAfterLoading(
                    homeIntentPayload
                )
            })
            .subscribe(autoFirstItemOpeningSubject::onNext)
            .addTo(disposables)

        filteredFeedLoaderPublish
            .compose(mapToOpenItemPosition {
                homeIntentHelper.shouldScrollToFirstItemAfterLoading(
                    homeIntentPayload
                )
            })
            .subscribe(autoScrollToFirstItemOpeningSubject::onNext)
            .addTo(disposables)

        filteredFeedLoaderPublish
            .compose(mapToOpenItemPosition {
                homeIntentHelper.shouldOpenVideoAfterLoading(
                    homeIntentPayload
                )
            })
            .subscribe(autoFirstVideoOpeningSubject::onNext)
            .addTo(disposables)

        // The first emission is taken as what the feed shows; later ones only update latest,
        // leaving the feed unchanged until checkIfTopicsChanged runs.
        userSessionManager.interestState().observeFollowed()
            .map { interests -> interests.map { it.id } }
            .subscribe { followedInterestsIds ->
                if (displayedFollowedInterestsIds == null) {
                    displayedFollowedInterestsIds = followedInterestsIds
                } else {
                    latestFollowedInterestsIds = followedInterestsIds
                }
            }.addTo(disposables)

        // Whenever this observable emits, language interrupt items are stripped from the loader's
        // current data.
        markLanguageUseCase.hideLanguageInterruptObservable().subscribe {
            feedLoader.modifyCurrentData { feedData -> feedData.copy(items = feedData.items.filterNot { it is LanguageItem }) }
        }
    }

    /**
     * clear disposes the registered subscriptions and, unlike dispose, leaves the container
     * usable.
     */
    fun onDestroy() {
        disposables.clear()
    }

    /**
     * Turns loaded feed data into the index of the first content item, at most once. shouldOpen is
     * checked on each emission until one passes; firstElement then ends the stream, so the
     * connectivity check gets one chance and being offline at that moment emits nothing.
     */
    private fun mapToOpenItemPosition(shouldOpen: () -> Boolean): ObservableTransformer<FeedData, Int> {
        return ObservableTransformer { feedData ->
            feedData
                .filter { shouldOpen() }
                .firstElement()
                .filter { !it.items.isEmpty() }
                .map {
                    // First content item sits after the followed-interests and language-interrupt items
                    val followedInterestsCount = it.items.filterIsInstance<FollowedInterests>().size
                    val languageInterruptsCount = it.items.filterIsInstance<LanguageItem>().size
                    val itemCount = followedInterestsCount + languageInterruptsCount
                    // Example: items [FollowedInterests, LanguageItem, card, card] give 2; items
                    // [FollowedInterests] alone give size 1 <= 1, so 0.
                    if (it.items.size <= itemCount) 0 else itemCount
                }
                .filter { connectionManager.isConnected() }
                .toObservable()
        }
    }

    /**
     * Reconciles followed interests: a set that differs from the displayed one sends a refresh and
     * records the latest ids as displayed; otherwise, if the language interrupt should be hidden,
     * its items are removed from the current data.
     */
    fun checkIfTopicsChanged() {
        val latest = latestFollowedInterestsIds
        if (latest != null && latest != displayedFollowedInterestsIds) {
            refreshSubject.onNext(Unit)
            displayedFollowedInterestsIds = latestFollowedInterestsIds
        } else if (markLanguageUseCase.shouldBeHidden()) {
            feedLoader.modifyCurrentData { feedData -> feedData.copy(items = feedData.items.filterNot { it is LanguageItem }) }
        }
    }

    /**
     * Uses the payload's slug only when a payload exists and the helper approves it; otherwise
     * loads the default feed with a null slug.
     */
    private fun loadInitData() {
        if (homeIntentPayload != null && homeIntentHelper.shouldLoadItemsWithSlug(homeIntentPayload)) {
            feedLoader.loadInitData(homeIntentPayload.slug)
        } else {
            feedLoader.loadInitData(null)
        }
    }

    /**
     * Each subscriber first gets a single LoadCard state, emitted at once on the subscribing
     * thread, then loader results subscribed on io and delivered on main.
     */
    fun feedObservable(): Observable<FeedData> {
        val itemsObservable = Observable.merge(
            Observable.just(FeedData(items = listOf(LoadCard()))),
            feedLoader.itemsObservable()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
        )
        return itemsObservable
    }

    /**
     * The getters hand out the subjects themselves, typed as Observer for inputs and Observable
     * for outputs.
     */
    override fun itemClickObserver(): Observer<FeedClickInfo> = itemClickSubject
    override fun retryClickObserver(): Observer<Boolean> = retryClickSubject
    override fun feedScrollEventsObservable(): Observable<RecyclerViewScrollEvent> = feedScrollEventsSubject

    override fun interestItemClickObserver(): Observer<Interest> = interestItemClickSubject
    override fun topicClickObserver(): Observer<String> = topicClickSubject

    fun feedScrollEventsObserver(): Observer<RecyclerViewScrollEvent> = feedScrollEventsSubject
    fun discoverClickObserver(): Observer<Unit> = discoverClickSubject
    fun interestClickObserver(): Observer<FandomTracking> = interestIdClickSubject
    fun avatarClickObserver(): Observer<String> = avatarClickSubject
    /**
     * Same subject as discoverClickObserver, so each discover click is both tracked and delivered
     * here.
     */
    fun openInterestEditScreenObservable(): Observable<Unit> = discoverClickSubject
    /**
     * Same subject as avatarClickObserver, so avatar clicks reach this stream with no tracking
     * step.
     */
    fun openUserProfileScreenObservable(): Observable<String> = avatarClickSubject
    fun openOriginalContentObservable(): Observable<OriginalCardAndViews> = openOriginalContentSubject
    fun positionObserver(): Observer<RecyclerPositionInfo> = positionInfoSubject
    fun openUrlObservable(): Observable<UrlClickInfo> = openUrlSubject
    fun openAdObservable(): Observable<AdClickInfo> = openAdSubject
    fun openInterestObservable(): Observable<String> = openInterestSubject
    fun openVideoObservable(): Observable<Video> = openVideoSubject
    fun openImageObservable(): Observable<ImageTransitionData> = openImageSubject
    fun shareUrlObservable(): Observable<String> = shareUrlSubject
    fun shareUrlObserver(): Observer<String> = shareUrlSubject
    fun autoScrollToFirstItemOpeningObservable(): Observable<Int> = autoScrollToFirstItemOpeningSubject
    fun autoFirstItemOpeningObservable(): Observable<Int> = autoFirstItemOpeningSubject
    fun autoFirstVideoOpeningObservable(): Observable<Int> = autoFirstVideoOpeningSubject
    fun swipeToRefreshObserver(): Observer<Unit> = swipeToRefreshSubject
    fun swipeRefreshingObservable(): Observable<Boolean> = swipeRefreshingSubject
    fun scrollToPositionObservable(): Observable<Int> = scrollToPositionSubject
    /**
     * Exposes the BehaviorSubject so the view can report the completely visible position used by
     * item clicks.
     */
    fun completelyVisiblePositionObserver(): Observer<Int> = completelyVisiblePositionSubject
    fun closeLanguageObserver(): Observer<Unit> = markLanguageUseCase.closeLanguageObserver()
    fun lifecycleManager(): LifecycleManager = lifecycleManager
}
