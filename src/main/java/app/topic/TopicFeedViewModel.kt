/*
 * Connects a topic feed screen to a TopicLoader through RxJava subjects. The screen pushes scroll
 * positions, clicks, refresh and reload requests, slugs and interests into the inputs typed as
 * Observer. Chains subscribed once in init turn these into loader calls or into events on the
 * outputs typed as Observable. Loader data is observed on io and delivered on main, and it also
 * drives the initial-load flag. Every chain is held in one CompositeDisposable, so dispose must be
 * called when the screen goes away.
 */
package app.topic

import app.analytics4.EventsProvider
import com.midelin.app.feed.data.Video
import com.midelin.app.interests.data.Interest
import app.network.ConnectivityChecker
import app.feed.card2.EmptyStateCard
import app.feed3.AdClickInfo
import app.feed3.ClickInfo
import app.feed3.ImageClickInfo
import app.feed3.ImageTransitionData
import app.feed3.OriginalContentClickInfo
import app.feed3.UrlClickInfo
import app.feed3.VideoClickInfo
import app.interests3.InterestLookup
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.feed5.InterestChangeStore
import app.language.interrupt.LanguageItem
import app.feed.article.OriginalCardAndViews
import recyclerscroll.RecyclerPositionInfo
import com.midelin.core.scheduler.SchedulerProvider
import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent
import java.util.concurrent.TimeUnit

/**
 * topicSlug is fixed for the instance, and every slug and interest event is compared with it to
 * choose between scrolling this feed to the top and selecting another topic.
 */
class TopicFeedViewModel (

    topicSlug: String,
    schedulerProvider: SchedulerProvider,
    connectionManager: ConnectivityChecker,
    topicLoader: TopicLoader,

    private val markLanguageUseCase: InterestChangeStore,
    private val slugToInterestMapper : InterestLookup,
    private val tracker: EventsProvider

) {

    private val topicDataSubject = PublishSubject.create<TopicData>()
    private val refreshSubject = PublishSubject.create<Boolean>()
    /**
     * Unlike the other subjects, this one keeps the latest position and replays it to any later
     * subscriber.
     */
    private val scrollPositionSubject = BehaviorSubject.create<RecyclerPositionInfo>()
    private val scrollEventSubject = PublishSubject.create<RecyclerViewScrollEvent>()
    private val feedClickSubject = PublishSubject.create<ClickInfo>()
    private val interestSubject = PublishSubject.create<Interest>()
    private val topicSlugSubject = PublishSubject.create<String>()
    private val scrollDataSubject = PublishSubject.create<ScrollData>()
    private val topicPageSubject = PublishSubject.create<String>()
    private val videoSubject = PublishSubject.create<Video>()
    private val urlClickSubject = PublishSubject.create<UrlClickInfo>()
    private val adClickSubject = PublishSubject.create<AdClickInfo>()
    private val imageTransitionSubject = PublishSubject.create<ImageTransitionData>()
    private val selectedSlugSubject = PublishSubject.create<String>()
    private val originalCardSubject = PublishSubject.create<OriginalCardAndViews>()
    private val emptyStateSubject = PublishSubject.create<Boolean>()
    private val reloadSubject = PublishSubject.create<Unit>()
    private val initLoadSubject = PublishSubject.create<Boolean>()

    /**
     * position is where the list should scroll to, and isFromTag is true for slug or interest
     * matches (always position 0) and false for feed clicks.
     */
    data class ScrollData(val position: Int, val isFromTag: Boolean)

    private val disposables = CompositeDisposable()

    init {
        // Loading starts as soon as the view model is constructed, without waiting for any screen
        // event.
        topicLoader.loadTopic(topicSlug)

        val d = mutableListOf<Disposable>()

        d.add(topicLoader.observeTopicData()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe { topicDataSubject.onNext(it) })

        // Load more once the list is scrolled close to its end
        d.add(scrollPositionSubject.hide().filter {
            // With itemCount 20, positions 17, 18 and 19 pass because they are greater than 16.
            // Each passing position calls retry again, so repeated events near the end trigger
            // repeated retries.
            it.position > it.itemCount - 4
        }.subscribe{
            topicLoader.retry()
        })

        // A slug equal to this topic's own slug scrolls the feed back to the top.
        d.add(topicSlugSubject
                .filter{ it == topicSlug }
                .map{ dupSlug -> ScrollData(0, true) }
                .subscribe{ scrollDataSubject.onNext(it)})


        // Any other slug is mapped to its interest id, and an unknown slug maps to an empty id,
        // which the next filter drops.
        d.add(topicSlugSubject
                .filter{topicSlug != it }
                .map { compareSlug -> slugToInterestMapper.findInterestBySlug(compareSlug)?.id.orEmpty()}
                .filter { it.isNotEmpty() }
                .subscribe{ selectedSlugSubject.onNext(it)})

        // The filters here and in the next chain are complementary, so each interest takes exactly
        // one path: scroll to the top when it contains this topic, otherwise select its id.
        d.add(interestSubject
                .filter { interest ->
                    interest.topics.any {
                        it.slug == topicSlug
                    }
                }.map { ScrollData(0, true) }
                .subscribe{ scrollDataSubject.onNext(it)})

        d.add(interestSubject
                .filter { interest ->
                    interest.topics.none {
                        it.slug == topicSlug
                    }
                }.map { it.id }
                .subscribe{ selectedSlugSubject.onNext(it) })

        d.add(feedClickSubject
                .doOnNext {
                    // The scroll target is emitted for every click at once, before the debounce
                    // can drop any click.
                    scrollDataSubject.onNext(ScrollData(it.itemPosition, false))
                }
                .debounce {
                    // Clicks on positions 0 or 1 are held for 250 ms, and a newer click within
                    // that window replaces them. Other positions pass immediately because their
                    // selector emits right away.
                    if (it.itemPosition <= 1) {
                        Observable.just(0).delay(250, TimeUnit.MILLISECONDS, schedulerProvider.computation())
                    } else {
                        Observable.just(0)
                    }
                }
                .observeOn(schedulerProvider.main())
                .subscribe{
                    // Click types not matched by any branch are ignored.
                    when (it) {
                        is OriginalContentClickInfo -> originalCardSubject.onNext(OriginalCardAndViews(it.originalCard, it.transitionData, it.views))
                        is UrlClickInfo -> urlClickSubject.onNext(it)
                        is AdClickInfo -> adClickSubject.onNext(it)
                        is VideoClickInfo -> videoSubject.onNext(it.video)
                        is ImageClickInfo -> imageTransitionSubject.onNext(ImageTransitionData(it.image, it.shareUrl, it.postId))
                    }
                })

        // A true refresh reloads the topic from scratch and a false one calls retry, and both are
        // ignored while offline.
        d.add(refreshSubject
                .filter { connectionManager.isOnline()}
                .filter {it }
                .subscribe{ topicLoader.loadTopic(topicSlug) })

        d.add(refreshSubject
                .filter { connectionManager.isOnline()}
                .filter { !it }
                .subscribe{ topicLoader.retry() })

        d.add(markLanguageUseCase.getUpdateEvents()
            .subscribe {
                // Each language update removes all LanguageItem entries from the current topic
                // data.
                topicLoader.updateTopicData { topicData ->
                    topicData.copy(
                        items = topicData.items.filterNot { it is LanguageItem },
                    )
                }
            },
        )
        // While online, a reload resets the topic title and records a refresh event.
        d.add(reloadSubject.filter{ connectionManager.isOnline() }
                .subscribe{
                    topicLoader.setTopicTitle(topicSlug)
                    tracker.topicFeedEvents().refreshTopicFeed()
                }
        )

        // Every reload emits the current online state, so an offline reload sets the initial-load
        // flag to false.
        d.add(reloadSubject.map {
            connectionManager.isOnline()
        }.subscribe{ initLoadSubject.onNext(it) })

        d.add(topicDataSubject.filter{
            // Data equal to a single EmptyStateCard list is skipped, so an empty result does not
            // clear the initial-load flag, while any other data does.
            it.items != listOf(EmptyStateCard())
        }.map { false }
                .subscribe{
                    initLoadSubject.onNext(it)
                })

        disposables.addAll(*d.toTypedArray())
    }

    /**
     * Inputs are exposed as Observer and outputs as Observable over the same subjects.
     */
    fun getFeedClickSubject(): Observer<ClickInfo> = feedClickSubject
    fun getTopicDataSubject(): Observable<TopicData> = topicDataSubject
    fun getAdClickSubject(): Observable<AdClickInfo> = adClickSubject
    fun getImageTransitionSubject(): Observable<ImageTransitionData> = imageTransitionSubject
    fun getSelectedSlugSubject(): Observable<String> = selectedSlugSubject
    fun getOriginalCardSubject(): Observable<OriginalCardAndViews> = originalCardSubject
    fun getUrlClickSubject(): Observable<UrlClickInfo> = urlClickSubject
    fun getVideoSubject(): Observable<Video> = videoSubject
    fun getScrollPositionSubject(): Observer<RecyclerPositionInfo> = scrollPositionSubject
    fun getRefreshSubject(): Observer<Boolean> = refreshSubject
    fun getScrollDataSubject(): Observable<ScrollData> = scrollDataSubject
    fun getTopicPageSubject(): Observable<String> = topicPageSubject
    /**
     * Returns the same subject as getTopicPageSubject, as the input side.
     */
    fun getTopicPageEvents(): Observer<String> = topicPageSubject
    fun getInitLoadSubject(): Observable<Boolean> = initLoadSubject
    fun getReloadSubject(): Observer<Unit> = reloadSubject
    fun getTopicSlugSubject(): Observer<String> = topicSlugSubject
    fun getEmptyStateSubject(): Observable<Boolean> = emptyStateSubject
    fun getEmptyStateSignal(): Observer<Boolean> = emptyStateSubject

    fun dispose() {
        // After this call the subjects can still receive events, but no chain reacts to them any
        // more.
        disposables.dispose()
    }

    /**
     * The store's update events are the ones consumed in init to remove language items.
     */
    fun getMarkLanguageEvents() : Observer<Unit> = markLanguageUseCase.getChangeEvents()

    fun getScrollEventSubject(): Observer<RecyclerViewScrollEvent> = scrollEventSubject

    fun getInterestSubject(): Observer<Interest> = interestSubject



}
