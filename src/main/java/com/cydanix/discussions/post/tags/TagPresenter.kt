/*
 * Runs a paged list screen of threads and posts, linking a view to a GenericPagingListLoader.
 * attachView stores the view, starts the first-page load and pipes every item list the loader
 * emits into the view. detachView ends that subscription, disposes the loader and drops the view,
 * so later calls that go through view? do nothing. The presenter also listens for moderation
 * changes, follow authorization failures and login-state changes, and turns each into a list edit,
 * a rebind or a reload. User actions such as following, poll votes and OpenGraph taps send a
 * tracking event before they are handed to the session's managers or the vote handler.
 */
package com.cydanix.discussions.post.tags

import com.cydanix.commons.extensions.addTo
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.EditPostPayload
import com.cydanix.discussions.data.Poll
import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.isVisual
import com.cydanix.discussions.data.mapper.SectionsParser
import com.cydanix.discussions.following.FollowManager
import com.cydanix.discussions.following.FollowingAuthorizationCallback
import com.cydanix.discussions.helper.ModerationStateManager
import app.moderation.ModerationObserver
import app.moderation.ThreadStateCache
import com.cydanix.discussions.helper.UpVoteManager
import com.cydanix.discussions.listener.ModerationStateProvider
import com.cydanix.discussions.listener.PostTrackingHandler
import com.cydanix.discussions.post.tags.domain.GenericPagingListLoader
import com.cydanix.discussions.post.tags.domain.LoaderPayload
import com.cydanix.discussions.post.tags.domain.TagScreenPayload
import com.cydanix.discussions.session.DiscussionSessionManager
import com.cydanix.discussions.shared.threadModifier
import com.cydanix.discussions.tracker.DiscussionsTrackerUtil
import com.cydanix.discussions.tracker.TrackingBundle
import com.cydanix.discussions.user.UserStateAdapter
import com.cydanix.discussions.view.opengraph.OpenGraphTypeResolver
import com.cydanix.discussions.voting.VoteHandler
import io.reactivex.disposables.CompositeDisposable

class TagPresenter(
    private val loaderPayload: LoaderPayload,
    private val discussionData: DiscussionData,
    private val listLoader: GenericPagingListLoader,
    val sessionManager: DiscussionSessionManager,
    private val voteHandler: VoteHandler,
    private val userStateAdapter: UserStateAdapter,
    private val sectionsParser: SectionsParser,
    private val trackingBundle: TrackingBundle
) : PostTrackingHandler, ModerationStateProvider,
    FollowingAuthorizationCallback, ModerationObserver.ModerationListener,
    UpVoteManager.OnLoggedStatusChangedListener {

    private var view: TagView? = null
    /**
     * Holds the item-stream subscription made in attachView and is cleared in detachView.
     */
    private val disposable = CompositeDisposable()

    fun attachView(view: TagView) {
        this.view = view
        refreshData()

        // The subscription captures the view passed to this call, not the nullable field. It stays
        // active until detachView clears the disposable.
        listLoader
            .itemsObservable()
            .subscribe { items -> view.displayResult(items) }
            .addTo(disposable)
    }

    fun openPostCreation() {
        view?.openPostCreation()
    }

    fun refreshData() {
        listLoader.loadFirstPage()
    }

    fun loadNextPage() {
        listLoader.loadNextPage()
    }

    fun detachView() {
        // clear() disposes the current subscriptions but leaves the container usable, so a later
        // attachView can add a new subscription.
        disposable.clear()
        listLoader.dispose()
        view = null
    }

    private fun notifyPostRemoved(threadId: String) {
        listLoader.removeItem { it is Thread && it.threadId == threadId }
    }

    fun findThread(postId: String): Thread? {
        // Matches on postId, not threadId. The result is null when no item matches or when the
        // match is not a Thread.
        val thread = listLoader.findItem { it is Thread && it.postId == postId }
        return if (thread is Thread) thread else null
    }

    fun notifyPostEdited(editPostPayload: EditPostPayload) {
        // threadModifier builds the change from the edit payload, using sectionsParser, and the
        // loader applies it to the stored list items.
        listLoader.modifyItem(
            threadModifier(
                editPostPayload,
                sectionsParser
            )
        )
    }


    override fun onRemoved(rebindPostId: String?) {
        view?.rebindMatchingItems { it is Thread && it.postId == rebindPostId }
    }

    override fun onStale() {
        view?.rebindAllItems()
    }

    override fun onChanged(siteId: String, threadId: String) {
        // Events from another site are ignored. For example, siteId "a" against
        // discussionData.siteId "b" returns before anything is removed.
        if (discussionData.siteId != siteId) {
            return
        }

        notifyPostRemoved(threadId)
    }

    override fun onUpdated(siteId: String, postId: String) {
    }

    fun isThreadFollowed(thread: Thread): Boolean {
        return sessionManager.followingManager().isFollowed(thread)
    }

    override fun getModerationState(post: Post): ModerationStateManager.ModerationState {
        return sessionManager.moderationStateManager().getModerationState(post)
    }

    override fun onUnauthorizedFollowRequest(thread: Thread, isFollowAction: Boolean) {
        // The user is logged out before the view is told about the refused follow or unfollow.
        userStateAdapter.logout()
        view?.onUnauthorizedFollowRequest(thread, isFollowAction)
    }

    fun followingManager(): FollowManager {
        return sessionManager.followingManager()
    }

    override fun refreshAllUpVotesAfterLoggedStatusChanged() {
        // A change in login state reloads from the first page so every item is rebuilt.
        refreshData()
    }

    fun followThread(thread: Thread) {
        DiscussionsTrackerUtil.follow(trackingBundle.addPrefix(thread))
        // This presenter is passed for both callback parameters of follow.
        sessionManager.followingManager().follow(thread, this, this)
    }

    fun unfollowThread(thread: Thread) {
        DiscussionsTrackerUtil.unfollow(trackingBundle.addPrefix(thread))
        sessionManager.followingManager().unfollow(thread, this, this)
    }

    fun voteInPoll(threadId: String, postId: String, poll: Poll, id: String) {
        // The tracking event depends on isVisual. The vote itself is sent the same way for both
        // kinds of poll.
        if (poll.isVisual()) {
            DiscussionsTrackerUtil.voteInVisualPoll(trackingBundle)
        } else {
            DiscussionsTrackerUtil.voteInPoll(trackingBundle)
        }
        voteHandler.vote(
            discussionData.siteId,
            poll.id,
            userStateAdapter.userId,
            id
        )

        // Updates the poll in ThreadStateCache after the vote request, with this presenter passed
        // as the listener.
        ThreadStateCache.updatePoll(threadId, poll, this)
    }

    fun loadMoreReloadCallback(): () -> Unit {
        // The lambda calls loadNextPage each time it runs, not when it is created.
        return { loadNextPage() }
    }

    fun emptyThreadListClickCallback(): () -> Unit {
        // The view is read when the click happens, so a click after detachView does nothing.
        return { view?.openPostCreation() }
    }

    fun openArticle(articleId: String) {
        // Only a TagScreenPayload supplies articleName, through a smart cast. With any other
        // payload, the call does nothing.
        if (loaderPayload is TagScreenPayload) {
            view?.openWikiArticle(
                articleId,
                loaderPayload.articleName,
                discussionData.siteId,
                discussionData.discussionDomain
            )
        }
    }

    override fun trackOpenGraphClick(postId: String, url: String, isVideo: Boolean) {
        val type = OpenGraphTypeResolver.resolveToTrackingType(url, isVideo)
        val post = listLoader.findItem { it is Post && it.postId == postId } as? Post
        // The bundle is the presenter's own trackingBundle. addPrefix is called on it only when a
        // Post with this postId is in the loaded list.
        val bundle = trackingBundle.also { if (post != null) it.addPrefix(post) }

        DiscussionsTrackerUtil.openGraphTapped(type, postId, bundle)
    }

}
