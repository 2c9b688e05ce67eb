/*
 * Drives the thread list screen by forwarding paging, reload, edit and removal requests to a
 * ThreadListViewModel and passing its first-page states to an attached ThreadListView. Tracking
 * events pushed into the two observer properties reach the tracking listener on the main
 * scheduler. Any change to blocked users reloads the list with the list hidden. Every view-facing
 * handler reads the nullable view when it is invoked, so it does nothing before attachView or
 * after detachView. detachView disposes the loader and the composite disposable, and RxJava
 * disposes anything added to a disposed composite at once, so a later attachView would get no page
 * states.
 */
package app.discussions.threadlist

import app.discussions.tracking2.DiscussionsTrackingData
import blocking.BlockedUserRepository
import com.cydanix.discussions.data.EditPostData
import com.cydanix.discussions.data.Thread
import discussions.thread.CounterBinder
import com.cydanix.discussions.view.opengraph.OpenGraphTypeResolver
import app.discussions.DiscussionsTrackingListener
import app.ui.extensions.addTo
import app.ui.extensions.empty
import app.discussions.navigation.SelectionListener
import com.midelin.core.scheduler.SchedulerProvider
import discussion.threads.PageState
import discussion.threads.ReloadOptions
import discussion.threads.ThreadListLoaded
import discussion.threads.ThreadListViewModel
import app.discussions.tracking.DiscussionsTracker
import app.discussions.tracking.TrackingBundle

class ThreadListPresenter(private val siteId: String,
                          private val threadListLoader: ThreadListViewModel,
                          private val fandomViewEventTracker: DiscussionsTrackingListener,
                          private val schedulerProvider: SchedulerProvider,
                          private val blockedUserRepository: BlockedUserRepository) : SelectionListener {

    /**
     * Only countdownEndHandler sets this, and nothing here clears it, so the countdown end
     * animations run once, though CounterBinder calls the handler on every tick after the end.
     */
    private var countdownEndAnimationsStarted = false

    /**
     * Whether another page exists is left to the loader to decide.
     */
    fun loadNextPage() {
        threadListLoader.loadMoreIfAvailable()
    }

    fun notifyPostEdited(payload: EditPostData) {
        threadListLoader.applyThreadUpdate(payload)
    }

    fun hideThread(threadId: String) {
        threadListLoader.removeThread(threadId)
    }

    fun refreshData() {
        threadListLoader.reload(ReloadOptions(hideList = false))
    }

    /**
     * Unlike refreshData, this hides the list during the reload.
     */
    fun reloadData(scrollToPostId: String = String.empty) {
        threadListLoader.reload(ReloadOptions(
                hideList = true,
                scrollToPostId = scrollToPostId))
    }

    /**
     * Hands out the loader's stream itself, with no scheduling added here.
     */
    val threadListStateFlow: io.reactivex.Observable<ThreadListLoaded>
        get() = threadListLoader.threadListLoadedStream

    private var threadListView: ThreadListView? = null

    private val viewEventSubject: io.reactivex.subjects.PublishSubject<DiscussionsTrackingData.DiscussionsSwitchTracking> = io.reactivex.subjects.PublishSubject.create()

    private val actionEventSubject: io.reactivex.subjects.PublishSubject<DiscussionsTrackingData.DiscussionsTracking> = io.reactivex.subjects.PublishSubject.create()

    /**
     * These subscriptions are made when the presenter is constructed, so both subjects already
     * have a subscriber before any caller pushes an event into them.
     */
    private val disposable = io.reactivex.disposables.CompositeDisposable().apply {
        addAll(
                viewEventSubject.subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.main())
                        .doOnNext { fandomViewEventTracker.onFilterSwitched(it) }
                        .subscribe(),
                actionEventSubject.subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.main())
                        .doOnNext { fandomViewEventTracker.onFilterOpened(it) }
                        .subscribe(),

                blockedUserRepository.observeChangesRx()
                        .subscribeOn(schedulerProvider.io())
                        .doOnNext {
                            // Uses the defaults: the list is hidden and there is no scroll target.
                            reloadData()
                        }
                        .subscribe(),
        )
    }

    /**
     * Each read of a handler property builds a new lambda, and that lambda looks up the current
     * view only when it is called.
     */
    val articleAttributionClickHandler: (String) -> Unit
        get() = { url -> threadListView?.openFeaturedArticleAttribution(url) }

    val articleClickHandler: (String) -> Unit
        get() = { title -> threadListView?.openWikiArticle(title) }

    /**
     * The URL and embed flag give the tracking type. If the post id matches a loaded thread, the
     * bundle is extended with that thread through withCountdown, and otherwise the plain post-list
     * bundle is sent.
     */
    override fun onOptionChanged(postId: String, url: String, hasEmbed: Boolean) {
        val embedType = OpenGraphTypeResolver.resolveToTrackingType(url, hasEmbed)

        val countdownData = threadListLoader.findThread(postId)
        val trackingInfo = TrackingBundle(DiscussionsTracker.TrackingScreen.POST_LIST)
        DiscussionsTracker.trackOgClick(embedType, postId,
            countdownData?.let { trackingInfo.withCountdown(it) } ?: trackingInfo)
    }

    /**
     * The first-page subscription goes into the same composite as the tracking subscriptions, so
     * detachView ends it too.
     */
    fun attachView(threadListView: ThreadListView) {
        this.threadListView = threadListView
        threadListLoader.firstPageStream
                .subscribe { threadListState ->
                    this.threadListView?.showState(threadListState)
                    if (threadListState is PageState.Items) {
                        val positionToScroll = threadListState.positionToScroll

                        // A position of null or -1 means no scroll. Any other value scrolls, and
                        // only values above 1 also collapse the toolbar, so 5 scrolls and
                        // collapses while 0 or 1 only scroll.
                        if (positionToScroll != null && positionToScroll != -1) {

                            this.threadListView?.scrollToTop(positionToScroll)
                            if (positionToScroll > 1) {
                                this.threadListView?.collapseToolbar()
                            }
                        }
                    }
                }
                .addTo(disposable)
    }

    /**
     * A call made while the view is not ready is ignored, and a later call can still start the
     * animations. justEnded chooses between the finish event and the animation event, both sent
     * with the post-list screen and site id.
     */
    val countdownEndHandler: ((tracking: CounterBinder.CounterTrackingData) -> Unit)
        get() = {
            if (!countdownEndAnimationsStarted && threadListView?.isViewReady() == true) {
                threadListView?.runCountdownEndAnimations(siteId)
                countdownEndAnimationsStarted = true

                if (it.justEnded) {
                    DiscussionsTracker.trackCountdownFinishObserved(DiscussionsTracker.TrackingScreen.POST_LIST, siteId)
                } else {
                    DiscussionsTracker.trackCountdownAnimationObserved(DiscussionsTracker.TrackingScreen.POST_LIST, siteId)
                }
            }
        }


    /**
     * Disposes the loader that was passed in, not only this presenter's own subscriptions.
     */
    fun detachView() {
        threadListLoader.dispose()
        disposable.dispose()
        threadListView = null
    }

    /**
     * Exposed only as Observers, so callers can push tracking events but cannot subscribe to them.
     */
    val actionEventObserver : io.reactivex.Observer<DiscussionsTrackingData.DiscussionsTracking>
        get() = actionEventSubject

    val viewEventObserver : io.reactivex.Observer<DiscussionsTrackingData.DiscussionsSwitchTracking>
        get() = viewEventSubject

    val emptyThreadListClickHandler:  () -> Unit
        get() = { threadListView?.createNewThread()}

    val featuredArticleClickHandler: (payload: Map<String, Any?>, url: String) -> Unit
        get() = { raw, sourceUrl -> threadListView?.openFeaturedArticle(raw, sourceUrl) }


    /**
     * Returns null when the loader holds no thread with that id.
     */
    fun getThread(postId: String): Thread? {
        return threadListLoader.findThread(postId)
    }

    /**
     * The flag only goes to tracking, and toggleModeration takes no argument, so true and false
     * lead to the same loader call.
     */
    val blockToggleHandler: (enabled: Boolean) -> Unit
        get() = {
            fandomViewEventTracker.onHideDeletedChanged(it, siteId)
            threadListLoader.toggleModeration()
        }

    /**
     * Continues loading the next page through the loader, while refreshData and reloadData reload
     * the list instead.
     */
    val refreshHandler: () -> Unit
        get() = { threadListLoader.continueLoadingNextPage() }

    private companion object
}
