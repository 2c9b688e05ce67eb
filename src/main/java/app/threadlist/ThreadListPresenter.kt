/*
 * Mediates between a thread list view and the list loader. attachView starts a load, sends each
 * item emission to the view and reloads on blocked-user changes. Follows, poll votes, edits and
 * link clicks are tracked and passed on to the follow manager, vote handler or loader. Moderation
 * and follow callbacks filter or update items. detachView clears subscriptions, disposes the
 * loader and drops the view, so later callbacks leave the view untouched.
 */
package app.threadlist

import tagevent.TagEventViewModel
import blocking.BlockedUserRepository
import com.cydanix.discussions.data.EditPostData
import com.cydanix.discussions.data.Poll
import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.hasAnswerImages
import app.core.ToastPresenter
import discussions.thread.createThreadUpdater
import com.cydanix.discussions.view.opengraph.OpenGraphTypeResolver
import discussions.follow.FollowCallback
import discussions.follow.ThreadFollowManager
import app.discussions.actions.VoteManager
import app.moderation.ModerationController
import app.moderation.ModerationObserver
import app.moderation.ThreadStateCache
import app.discussions.navigation.ModerationStateProvider
import app.discussions.navigation.SelectionListener
import com.cydanix.discussions.voting.VoteHandler
import com.midelin.core.scheduler.SchedulerProvider
import app.discussions2.SectionsParser
import session.SessionManager
import com.midelin.app.R
import tagscreen.TagScreenParams
import tagscreen.TagScreenPayload
import tagscreen.TagScreenPresenter
import app.discussions.tracking.DiscussionsTracker
import app.discussions.tracking.TrackingBundle
import com.cydanix.discussions.user.UserStateAdapter
import app.ui.extensions.addTo

/**
 * A presenter that controls the [ThreadListView] and allows also managing the single thread.
 */
class ThreadListPresenter(
    private val loaderPayload: TagScreenParams,
    private val discussionData: DiscussionData,
    private val listLoader: TagScreenPresenter,
    private val sessionManager: SessionManager,
    private val voteHandler: VoteHandler,
    private val userStateAdapter: UserStateAdapter,
    private val sectionsParser: SectionsParser,
    private val trackingBundle: TrackingBundle,
    private val tracker: TagEventViewModel,
    private val toastProvider: ToastPresenter,
    private val schedulerProvider: SchedulerProvider,
    private val blockedUserRepository: BlockedUserRepository,
    private val followManager: ThreadFollowManager,
    private val moderationController: ModerationController,
) : SelectionListener, ModerationStateProvider, FollowCallback, ModerationObserver.ModerationListener, VoteManager.Listener {

    /**
     * Null before attachView and after detachView; every view call uses a safe call, so callbacks
     * arriving then are ignored.
     */
    private var view: ThreadListView? = null
    /**
     * Cleared rather than disposed on detach, so the same presenter can attach a view again.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    fun reloadList() {
        listLoader.loadPreview()
    }

    /**
     * Only asks the view to show its error state; nothing is reloaded.
     */
    fun refreshView() {
        view?.showError()
    }

    fun submitEdit(editPostPayload: EditPostData) {
        // The edit becomes an item modifier handed to the loader instead of triggering a reload.
        listLoader.applyModifier(createThreadUpdater(editPostPayload, sectionsParser))
    }

    fun unfollowThread(thread: Thread) {
        DiscussionsTracker.trackPostMoreUnfollow(trackingBundle.withCountdown(thread))
        // The presenter passes itself for both listener arguments.
        followManager.unfollow(thread, this, this)
    }

    fun followThread(thread: Thread) {
        DiscussionsTracker.trackPostMoreFollow(trackingBundle.withCountdown(thread))
        followManager.follow(thread, this, this)
    }

    fun onArticleOpened(articleId: String) {
        tracker.trackArticleOpened()
        // Only a TagScreenPayload carries an article name, so with other params the click is
        // tracked but no thread opens.
        if (loaderPayload is TagScreenPayload) {
            view?.openThread(
                articleId,
                loaderPayload.articleName,
                discussionData.siteId,
                discussionData.discussionDomain
            )
        }
    }

    override fun onOptionChanged(postId: String, url: String, isSelected: Boolean) {
        val embedData = OpenGraphTypeResolver.resolveToTrackingType(url, isSelected)
        // If no loaded Post has this id, the click is tracked with the plain bundle instead of a
        // post-specific one.
        val post = listLoader.findItem { it is Post && it.postId == postId } as? Post
        val bundle = post?.let { trackingBundle.withCountdown(it) } ?: trackingBundle
        DiscussionsTracker.trackOgClick(embedData, postId, bundle)
    }

    override fun onFollowChanged(thread: Thread, following: Boolean) {
        // The follow failed for want of a session, so the user state is dropped before the view
        // asks for a login.
        userStateAdapter.logout()
        view?.updateThread(thread, following)
    }

    override fun onRemoved(postId: String) {
        // Filters on the view by post id, whereas onChanged filters loader items by thread id.
        view?.applyFilter { it is Thread && it.postId == postId }
    }

    /**
     * The lambda reads view when invoked, so a handler created before detach does nothing
     * afterwards.
     */
    fun refreshAction(): () -> Unit = {
        view?.showError()
    }

    fun reloadAction(): () -> Unit = {
        loadMore()
    }

    fun loadMore() {
        listLoader.refresh()
    }

    fun votePoll(threadId: String, postId: String, poll: Poll, id: String) {
        // Polls with answer images count as visual poll votes; both paths use the base bundle, not
        // a thread-specific one.
        if (poll.hasAnswerImages()) {
            DiscussionsTracker.trackVisualPollVote(trackingBundle)
        } else{
            DiscussionsTracker.trackPollVote(trackingBundle)
        }
        val siteId = discussionData.siteId
        // The vote handler sends the vote on its own schedulers and retries a failed request.
        voteHandler.vote(siteId, poll.id, userStateAdapter.userId, id)
        // Both cache entries, keyed by postId and threadId, are updated right after the vote is
        // sent, regardless of its outcome.
        ThreadStateCache.updatePoll(postId, poll, this)
        ThreadStateCache.updatePoll(threadId, poll, this)
    }

    override fun onChanged(siteId: String, threadId: String) {
        // Events for another site are ignored, so a matching thread id from elsewhere removes
        // nothing here.
        if (discussionData.siteId != siteId) return
        removeThreadById(threadId)
    }

    override fun getModerationState(post: Post): ModerationController.ModerationStatus {
        return moderationController.getStateFor(post)
    }

    override fun onReloadRequested() {
        reloadList()
    }

    override fun onUpdated(siteId: String, postId: String) {
        // no op
    }

    /**
     * Only shows the loading indicator; no load starts here.
     */
    override fun onStale() {
        view?.showLoading()
    }

    fun attachView(view: ThreadListView) {
        this.view = view
        // Every attach starts a fresh load.
        reloadList()
        listLoader.observeItems()
            .subscribe { view.showThreads(it) }
            .addTo(disposables)

        blockedUserRepository.observeChangesRx()
            .subscribeOn(schedulerProvider.main())
            .subscribe { reloadList() }
            .addTo(disposables)
    }

    fun detachView() {
        // Subscriptions are cleared before the view is released.
        disposables.clear()
        listLoader.dispose()
        view = null
    }

    private fun removeThreadById(id: String) {
        listLoader.filterItems { it is Thread && it.threadId == id }
    }

    fun findThreadByPostId(postId: String): Thread? {
        // Returns null when no Thread has that post id.
        return listLoader.findItem { it is Thread && it.postId == postId } as? Thread
    }

    fun getSessionManager(): SessionManager = sessionManager

    fun getSubscriptions(): ThreadFollowManager = followManager

    fun isSubscribed(thread: Thread) = followManager.isFollowing(thread)
}
