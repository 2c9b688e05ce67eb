/*
 * Drives a profile's contributions feed. It keeps a list of discussions, with at most one
 * selected, and shows that one's contributions. For the selected discussion it builds a
 * ContributionListPresenter and forwards each item list to the attached ThreadView. Swipe, retry
 * and scroll input arrives through subjects that the init block wires to reloads and paging.
 * Refresh state leaves through refreshingSubject. Discussion-state, block and moderation changes
 * reload the feed, and most post and thread actions pass straight to threadOptionHandler. The
 * subscriptions made in init last only until detachView clears them.
 */
package app.di17

import android.annotation.SuppressLint
import app.list.ListItem
import app.analytics4.EventsProvider
import blocking.BlockedUserRepository
import com.midelin.app.R
import com.cydanix.discussions.data.Poll
import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.ModerationType
import com.cydanix.discussions.data.PostCreator
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.UserBadge
import com.cydanix.discussions.data.hasAnswerImages
import discussion.contributions.ContributionListPresenter
import discussion.contributions.ContributionListPresenterFactory
import discussion.contributions.PostActionsPresenter
import engagement.PostEngagementTracker
import discussions.tracking.DiscussionValues
import app.ui.extensions.addTo
import interests2.Discussion
import app.mivazo.EmptyStateItem
import links.NullSink
import app.moderation.ModerationObserver
import app.moderation.ThreadStateCache
import app.discussions.navigation.SelectionListener
import polls.PollRepository
import listeners.ClickListener
import listeners.ThreadOptionListener
import com.cydanix.discussions.post.postlist.adapter.PostViewHolder
import app.profile.ProfilePayload
import recyclerscroll.RecyclerPositionInfo
import com.midelin.core.scheduler.SchedulerProvider
import app.discussions.tracking.DiscussionsTracker
import app.discussions.tracking.TrackingBundle
import app.core.ToastPresenter

/**
 * The lint suppression covers subscriptions whose Disposable is dropped, such as the vote request
 * in votePoll.
 */
@SuppressLint("CheckResult")
class DiscussionFeedPresenter(
    private val userId: String,
    private val isCurrentUser: Boolean,
    private val loadUseCaseFactory: ContributionListPresenterFactory,
    private val schedulerProvider: SchedulerProvider,
    private var discussions: List<Discussion>,
    profilePayload: ProfilePayload?,
    discussionStateSource: DiscussionStateSource,
    private val tracker: EventsProvider,
    private val threadOptionHandler: PostActionsPresenter,
    private val voteHandler: PollRepository,
    private val postEngagementTracker: PostEngagementTracker,
    private val toastProvider: ToastPresenter,
    private val blockedUserRepository: BlockedUserRepository
) : SelectionListener, ClickListener, ThreadOptionListener, ModerationObserver.ModerationListener,
    PostViewHolder.OnPostClickListener, PostViewHolder.OnPostOptionClickListener {

    /**
     * Receives every list from the current use case. One subscriber shows it in the view and
     * another clears the refreshing flag. A PublishSubject keeps nothing, so lists emitted while
     * no view is attached are never shown.
     */
    private val itemsSubject: io.reactivex.subjects.PublishSubject<List<ListItem>> = io.reactivex.subjects.PublishSubject.create()
    /**
     * Scroll positions from the list; the init block filters them down to near-end events that
     * trigger paging.
     */
    private val positionEventSubject: io.reactivex.subjects.PublishSubject<RecyclerPositionInfo> = io.reactivex.subjects.PublishSubject.create()
    /**
     * The Boolean value is ignored; any emission asks the current use case for more items.
     */
    private val retrySubject: io.reactivex.subjects.PublishSubject<Boolean> = io.reactivex.subjects.PublishSubject.create()
    private val swipeToRefreshSubject: io.reactivex.subjects.PublishSubject<Unit> = io.reactivex.subjects.PublishSubject.create()
    /**
     * Emits true after a swipe with a discussion selected, and false whenever a new item list
     * arrives.
     */
    private val refreshingSubject: io.reactivex.subjects.PublishSubject<Boolean> = io.reactivex.subjects.PublishSubject.create()

    /**
     * Subscription to the current use case's items. It is disposed before each reload so an older
     * use case can no longer push items into the view.
     */
    private var disposable: io.reactivex.disposables.Disposable? = null

    /**
     * Null until refreshList runs with a discussion selected; every reload replaces it.
     */
    private var useCase: ContributionListPresenter? = null
    private var selectedDiscussion: Discussion? = null
    var view: ThreadView? = null
        private set
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    init {
        // Preselect the discussion of the profile's site, falling back to the first one
        if (discussions.isNotEmpty()) {
            // For example, with discussion ids [a, b, c] and a payload siteId of b, the index is
            // 1. With no payload or no match it falls back to 0. Only the selection is set here;
            // nothing loads until refreshList is called.
            val initialSelectedIndex =
                discussions.mapIndexed { index, discussion -> index to discussion }
                    .find { it.second.id == profilePayload?.siteId }
                    ?.first ?: 0
            setSelectedDiscussion(discussions[initialSelectedIndex])
        }

        // Subscribed before the refreshing subscriber below, so the reload is started before the
        // refreshing value is emitted.
        swipeToRefreshSubject
            .subscribe {
                refreshList()
                tracker.appDiscussionsEvents().pullRecentActivity()
            }
            .addTo(disposables)

        // With nothing selected the empty state is shown directly and no item list follows, so
        // false is emitted to end the refresh.
        swipeToRefreshSubject
            .map { selectedDiscussion != null }
            .subscribe { refreshingSubject.onNext(it) }
            .addTo(disposables)

        itemsSubject
            .subscribe { view?.showAttachments(it) }
            .addTo(disposables)

        itemsSubject
            .map { false }
            .subscribe { refreshingSubject.onNext(it) }
            .addTo(disposables)

        // Delegates to loadMore, so retry does the same work as the initial page request in
        // bindDiscussion.
        retrySubject
            .subscribe { useCase?.loadMore() }
            .addTo(disposables)

        // Request the next page once the list is scrolled close to its end
        positionEventSubject
            .filter { it.itemCount > 2 }
            .filter { it.position + 5 >= it.itemCount }
            .subscribe { useCase?.retryIfIdle() }
            .addTo(disposables)

        discussionStateSource
            .observeState()
            .subscribe { state ->
                if (state is DiscussionState.Success) {
                    // A successful state replaces the whole list and always selects its first
                    // entry, dropping any earlier choice. An empty list leaves nothing selected,
                    // and the reload then shows the empty state.
                    discussions = state.discussions
                    val nextSelectedDiscussion = if (discussions.isNotEmpty()) {
                        discussions[0]
                    } else {
                        null
                    }
                    setSelectedDiscussion(nextSelectedDiscussion)
                    refreshList()
                }
            }
            .addTo(disposables)

        // Changes to blocked users reload the feed, and the reload runs on the main scheduler.
        blockedUserRepository
            .observeChangesRx()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe { refreshList() }
            .addTo(disposables)

        // Registers this presenter so that moderation results come back through onStale,
        // onRemoved, onUpdated and onChanged.
        threadOptionHandler.setModerationCallback(this)
    }

    /**
     * Keeps the option handler's site id and domain in step with the selection; both are passed as
     * null when nothing is selected.
     */
    private fun setSelectedDiscussion(discussion: Discussion?) {
        selectedDiscussion = discussion

        threadOptionHandler.setSiteInfo(discussion?.id, discussion?.domain)
    }

    /**
     * Each call builds a new use case for the discussion, user and isCurrentUser flag. Items are
     * observed on the main scheduler before the first page is requested.
     */
    private fun bindDiscussion(discussion: Discussion) {
        useCase = loadUseCaseFactory.create(discussion, userId, isCurrentUser)
        useCase?.let {
            disposable = it.observe()
                .observeOn(schedulerProvider.main())
                .subscribe { items -> itemsSubject.onNext(items) }

            it.loadMore()
        }
    }

    /**
     * Disposes the old item subscription first. Without a selection it shows a single empty-state
     * item without calling the use case.
     */
    fun refreshList() {
        disposable?.dispose()

        val discussion = selectedDiscussion
        if (discussion == null) {
            view?.showAttachments(listOf(EmptyStateItem(hasViewAllPostsButton = false)))
        } else {
            bindDiscussion(discussion)
        }
    }

    /**
     * Reloads only when the given id matches the selected discussion; other ids are ignored.
     */
    fun refreshIfSelected(id: String) {
        if (selectedDiscussion?.id == id) {
            refreshList()
        }
    }

    fun retryObserver(): io.reactivex.Observer<Boolean> {
        return retrySubject
    }

    fun positionObserver(): io.reactivex.Observer<RecyclerPositionInfo> {
        return positionEventSubject
    }

    fun refreshingObservable(): io.reactivex.Observable<Boolean> {
        return refreshingSubject
    }

    fun swipeToRefreshObserver(): io.reactivex.Observer<Unit> {
        return swipeToRefreshSubject
    }

    fun attachView(view: ThreadView) {
        this.view = view
    }

    fun detachView() {
        view = null
        disposable?.dispose()
        disposables.clear()
    }

    /**
     * The position indexes discussions directly, so a position outside the list throws. Tracking
     * runs before the selection changes and the feed reloads.
     */
    fun onItemClicked(position: Int) {
        tracker.profileEvents().selectActivity()

        val discussion = discussions[position]

        setSelectedDiscussion(discussion)
        postEngagementTracker.trackDiscussionChange(DiscussionValues(discussion.id, discussion.domain))
        refreshList()
    }

    /**
     * indexOf gives -1 when nothing is selected or the selection is not in the current list. The
     * Unit argument is ignored.
     */
    fun createDiffUpdater(): (Unit) -> Unit {
        return {
            view?.showItems(discussions, discussions.indexOf(selectedDiscussion))
        }
    }

    /**
     * Does nothing when no discussion is selected; otherwise it tracks the event and opens the
     * discussion by interest id and id.
     */
    fun createOpenDiscussionHandler(): (Unit) -> Unit {
        return {
            selectedDiscussion?.let { discussion ->
                tracker.profileEvents().openFandom()

                view?.openDiscussion(DiscussionPayload(discussion.interestId, discussion.id))
            }
        }
    }

    /**
     * The domain comes from the selected discussion but the site id comes from the thread. Nothing
     * is tracked or opened without a selection.
     */
    override fun onThreadClicked(thread: Thread) {
        val selectedDiscussion = selectedDiscussion ?: return

        val screen = DiscussionsTracker.TrackingScreen.RECENT_ACTIVITY

        DiscussionsTracker.trackPostClick(thread.threadId, screen,
            DiscussionsTracker.buildTrackingPrefix(thread))

        view?.openThread(
            ThreadPayload(
                domain = selectedDiscussion.domain,
                siteId = thread.siteId,
                threadId = thread.threadId,
                title = thread.content.title
            )
        )
    }

    /**
     * Returns early, before any tracking, when no discussion is selected. The tracked event
     * depends on whether the poll has answer images. On success the poll's cached state is
     * updated, and on any error a short toast is shown.
     */
    fun votePoll(threadId: String, postId: String, poll: Poll, id: String) {
        val discussionId = selectedDiscussion?.id ?: return

        if (poll.hasAnswerImages()) {
            tracker.appDiscussionsEvents().voteVisualPoll()
        } else {
            tracker.appDiscussionsEvents().votePoll()
        }

        voteHandler
            .vote(discussionId, poll.id, id)
            .subscribe(
                {
                    ThreadStateCache.updatePoll(threadId, poll, this)
                },
                { _: Throwable -> toastProvider.showToast(R.string.something_went_wrong_short) }
            )
    }

    /**
     * The link type comes from the url and isInternalLink, and it is tracked against the post list
     * screen.
     */
    override fun onOptionChanged(
        postId: String,
        url: String,
        isInternalLink: Boolean
    ) {
        val displayedSite = NullSink
            .linkType(url, isInternalLink)

        DiscussionsTracker.trackLinkClick(
            displayedSite,
            postId,
            TrackingBundle(DiscussionsTracker.TrackingScreen.POST_LIST)
        )
    }

    /**
     * Shares onPostClicked's tracking and navigation.
     */
    override fun onPostSelected(post: Post) = onPostClicked(post)

    /**
     * Like onThreadClicked, the domain comes from the selection and the site, thread and post ids
     * come from the post.
     */
    override fun onPostClicked(post: Post) {
        val selectedDiscussion = selectedDiscussion ?: return

        val screen = DiscussionsTracker.TrackingScreen.RECENT_ACTIVITY

        DiscussionsTracker.trackPostClick(post.threadId, screen,
            DiscussionsTracker.buildTrackingPrefix(post))

        view?.openPost(
            PostPayload(
                domain = selectedDiscussion.domain,
                siteId = post.siteId,
                threadId = post.threadId,
                postId = post.postId
            )
        )
    }

    /**
     * The handler's Boolean result is returned unchanged to the view holder.
     */
    override fun onVoteClicked(post: Post, isUpVoted: Boolean, position: Int): Boolean {
        return threadOptionHandler.onVoteClicked(post, isUpVoted, position)
    }

    fun onOpenPostDetails(siteId: String, postId: String) {
        view?.showPostDetails(siteId, postId)
    }

    /**
     * All four moderation callbacks ignore their ids and ask the view to refresh as a whole.
     */
    override fun onStale() {
        view?.refresh()
    }

    // A moderated post changes or leaves the feed, which shows once the list reloads.
    override fun onRemoved(postId: String) {
        view?.refresh()
    }

    override fun onUpdated(postId: String, threadId: String) {
        view?.refresh()
    }

    override fun onChanged(postId: String, forumId: String) {
        view?.refresh()
    }

    fun onOpenThread(siteId: String, threadId: String) {
        view?.showLink(siteId, threadId)
    }

    override fun isThreadFollowed(thread: Thread): Boolean {
        return threadOptionHandler.isThreadFollowed(thread)
    }

    override fun onReportClicked(post: Post, moderationType: ModerationType, position: Int) {
        threadOptionHandler.onReportClicked(post, moderationType, position)
    }

    override fun onThreadArticleClicked(thread: Thread) {
        threadOptionHandler.onArticleTagsClicked(thread)
    }

    /**
     * This overload, taking a position, goes to the option handler instead of opening the post
     * like the single-argument one.
     */
    override fun onPostClicked(post: Post, position: Int) {
        threadOptionHandler.onPostClicked(post, position)
    }

    /**
     * Both onRepliesClicked and onReplyClicked reach the same handler method.
     */
    override fun onRepliesClicked(thread: Thread) {
        threadOptionHandler.onReplyClicked(thread)
    }

    override fun onShareClicked(trackingActionPrefix: String, threadId: String, post: Post) {
        threadOptionHandler.onShareClicked(trackingActionPrefix, threadId, post)
    }

    override fun onBlockUserClicked(user: PostCreator) {
        threadOptionHandler.onBlockUserClicked(user)
    }

    override fun onApproveClicked(post: Post, moderationType: ModerationType, position: Int) {
        threadOptionHandler.onApproveClicked(post, moderationType, position)
    }

    override fun onFollowClicked(thread: Thread) {
        threadOptionHandler.onFollowClicked(thread)
    }

    override fun onUnfollowClicked(thread: Thread) {
        threadOptionHandler.onUnfollowClicked(thread)
    }

    override fun onDeleteClicked(post: Post, moderationType: ModerationType, position: Int) {
        threadOptionHandler.onDeleteClicked(post, moderationType, position)
    }
    override fun onUserClicked(userId: String, username: String, url: String?, badge: UserBadge?) {
        threadOptionHandler.onUserClicked(userId, username, url, badge)
    }

    // Posts scrolling into view are not tracked on this screen.
    override fun onPostShown(postId: String, position: Int) {
    }

    override fun onReplyClicked(thread: Thread) {
        threadOptionHandler.onReplyClicked(thread)
    }

    override fun onRestoreClicked(post: Post, moderationType: ModerationType, position: Int) {
        threadOptionHandler.onRestoreClicked(post, moderationType, position)
    }

    /**
     * The answer comes from the option handler.
     */
    override fun isUserBlocked(user: PostCreator): Boolean {
        return threadOptionHandler.isUserBlocked(user)
    }
}
