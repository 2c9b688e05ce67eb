/*
 * Connects a ThreadListView to a ThreadListLoader. attachView subscribes to the loader's result
 * stream and passes each result to the view, scrolling and collapsing the toolbar when a result
 * carries a position. User actions become loader calls (reload, paging, edits, removals, the
 * hide-deleted toggle) or view navigation through callback lambdas the presenter hands out. The
 * nullable view reference is shared by the subscription and every callback. attachView must come
 * first, and detachView clears the loader, the subscription and the view.
 */
package com.cydanix.discussions.post.threadlist

import com.cydanix.commons.extensions.EMPTY
import app.discussions.tracking.DiscussionsTracker
import com.cydanix.commons.extensions.addTo
import com.cydanix.discussions.data.EditPostPayload
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.listener.PostTrackingHandler
import com.cydanix.discussions.post.threadlist.domain.ReloadOptions
import com.cydanix.discussions.post.threadlist.domain.ThreadListLoaded
import com.cydanix.discussions.post.threadlist.domain.ThreadListLoader
import com.cydanix.discussions.post.threadlist.domain.ThreadListResult
import com.cydanix.discussions.shared.CounterDecorator
import com.cydanix.discussions.tracker.DiscussionsTrackerUtil
import com.cydanix.discussions.tracker.TrackingBundle
import com.cydanix.discussions.view.opengraph.OpenGraphTypeResolver
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class ThreadListPresenter(
    private val siteId: String,
    private val threadListLoader: ThreadListLoader
) : PostTrackingHandler {

    /**
     * Null before attachView and after detachView, so any callback firing then does nothing.
     */
    private var view: ThreadListView? = null
    private val disposable = CompositeDisposable()

    /**
     * Once true it is never reset, even by detachView, so the countdown animation runs at most
     * once per presenter.
     */
    private var countdownEndAnimationPlayed = false

    fun attachView(threadListView: ThreadListView) {
        view = threadListView

        threadListLoader.resultObservable()
            .subscribe {
                // A result that arrives after detach is dropped.
                val view = view ?: return@subscribe

                view.displayResult(it)

                // Only item results with a real position scroll, since null and -1 both mean no
                // scroll. For example, position 3 scrolls and collapses the toolbar because 3 > 1,
                // while position 1 scrolls without collapsing.
                if (it is ThreadListResult.Items
                    && it.positionToScroll != null
                    && it.positionToScroll != -1
                ) {
                    view.scrollToTop(it.positionToScroll)
                    if (it.positionToScroll > COLLAPSE_TOOLBAR_WHEN_POSITION) {
                        view.collapseToolbar()
                    }
                }
            }
            .addTo(disposable)
    }

    fun detachView() {
        // The loader is cleared before the subscription is disposed and the view released.
        threadListLoader.clear()
        disposable.clear()
        view = null
    }

    /**
     * User-driven reload that can carry a post id to scroll to. refreshData sends the same request
     * with isUserDriven false.
     */
    fun reloadData(scrollToPostId: String = String.EMPTY) {
        threadListLoader.reload(ReloadOptions(isUserDriven = true, scrollToPostId = scrollToPostId))
    }

    fun refreshData() {
        threadListLoader.reload(ReloadOptions(isUserDriven = false))
    }

    fun loadNextPage() {
        threadListLoader.requestNextPage()
    }

    /**
     * Returns a lambda so a retry action can be bound later. It calls forceNextPage, not
     * requestNextPage as loadNextPage does.
     */
    fun loadMoreReloadCallback(): () -> Unit {
        return { threadListLoader.forceNextPage() }
    }

    fun notifyPostEdited(payload: EditPostPayload) {
        threadListLoader.notifyPostEdited(payload)
    }

    fun notifyPostRemoved(threadId: String) {
        threadListLoader.notifyPostRemoved(threadId)
    }

    fun findThread(postId: String): Thread? {
        return threadListLoader.findThread(postId)
    }

    /**
     * These lambdas read view when invoked, not when created, so one kept past detachView does
     * nothing.
     */
    fun articleClickCallback(): (String) -> Unit {
        return { title ->
            view?.openWikiArticle(title)
        }
    }

    fun emptyThreadListClickCallback(): () -> Unit {
        return {
            view?.createNewThread()
        }
    }

    fun hideDeletedPostsClickCallback(): () -> Unit {
        return {
            threadListLoader.changeHideDeletedOption()
        }
    }

    fun featuredArticleClickCallback(): (Map<String, Any?>, String) -> Unit {
        return { sourceObject, sourceUrl->
            view?.openFeaturedArticle(sourceObject, sourceUrl)
        }
    }

    fun articleAttributionClickCallback(): (String) -> Unit {
        return {
            view?.openFeaturedArticleAttribution(it)
        }
    }

    /**
     * The tap is tracked even when postId is not in the loaded list. The thread's prefix is added
     * to the bundle only if findThread finds it.
     */
    override fun trackOpenGraphClick(postId: String, url: String, isVideo: Boolean) {
        val openGraphTrackingType = OpenGraphTypeResolver.resolveToTrackingType(url, isVideo)

        val post = threadListLoader.findThread(postId)
        val trackingBundle = TrackingBundle(DiscussionsTracker.TrackingScreen.POST_LIST).also { bundle ->
            post?.let {
                bundle.addPrefix(it)
            }
        }

        DiscussionsTrackerUtil.openGraphTapped(openGraphTrackingType, postId, trackingBundle)
    }

    fun countdownEndCallback(): (CounterDecorator.CounterTrackingData) -> Unit {
        return {
            // If the view is hidden, nothing is recorded, so a later call can still play the
            // animation once.
            if(!countdownEndAnimationPlayed && view?.isVisibleToUser() == true) {
                view?.runCountdownEndAnimations(siteId)
                countdownEndAnimationPlayed = true
                // justEnded chooses which event is reported: finish observed or animation
                // observed.
                if(it.justEnded) {
                    DiscussionsTrackerUtil.countdownFinishObserved(DiscussionsTracker.TrackingScreen.POST_LIST, siteId)
                } else {
                    DiscussionsTrackerUtil.countdownAnimationObserved(DiscussionsTracker.TrackingScreen.POST_LIST, siteId)
                }
            }
        }
    }

    fun threadsLoadedObservable(): Observable<ThreadListLoaded> = threadListLoader.threadsLoadedObservable()

    private companion object {
        // Scroll positions greater than this collapse the toolbar.
        const val COLLAPSE_TOOLBAR_WHEN_POSITION = 1
    }
}
