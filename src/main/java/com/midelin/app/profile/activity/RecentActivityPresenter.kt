/*
 * Drives a profile's recent-activity list for one selected discussion at a time. Each refresh
 * creates a contribution-loading use case for that selection and pushes its adapter items through
 * itemsSubject to the attached view. Swipe, retry and scroll input arrives through subjects that
 * the view feeds as Observers. Those subjects are wired once in init and torn down by detachView.
 * Thread and post clicks become navigation payloads, and option clicks are handed to
 * threadOptionHandler, which reports back through this presenter as its listener.
 */
package com.midelin.app.profile.activity

import com.midelin.app.profile.ProfilePayload
import app.discussions.tracking.DiscussionsTracker
import com.midelin.app.profile.activity.adapter.EmptyStateItem
import com.midelin.app.profile.activity.domain.LoadContributionListUseCase
import com.midelin.app.profile.activity.domain.LoadUseCaseFactory
import com.midelin.app.profile.activity.domain.ThreadOptionHandler
import com.midelin.app.profile.model.Discussion
import com.midelin.app.tracking.Tracker
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.commons.rx.RecyclerPositionInfo
import com.cydanix.discussions.adapter.listener.OnThreadClickedListener
import com.cydanix.discussions.adapter.listener.OnThreadOptionClickedListener
import com.cydanix.discussions.data.Badge
import com.cydanix.discussions.data.ContentImage
import com.cydanix.discussions.data.ModerationType
import com.cydanix.discussions.data.Poll
import com.cydanix.discussions.data.isVisual
import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.Thread
import app.moderation.ModerationObserver.OnPostStateChangedListener
import app.moderation.ThreadStateCache
import com.cydanix.discussions.listener.PostTrackingHandler
import com.cydanix.discussions.tracker.DiscussionsTrackerUtil
import com.cydanix.discussions.tracker.TrackingBundle
import com.cydanix.discussions.user.UserStateAdapter
import com.cydanix.discussions.view.opengraph.OpenGraphTypeResolver
import com.cydanix.discussions.voting.VoteHandler
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class RecentActivityPresenter(
    private val userId: String,
    private val isCurrentUser: Boolean,
    private val loadUseCaseFactory: LoadUseCaseFactory,
    private val schedulerProvider: SchedulerProvider,
    private var discussions: List<Discussion>,
    profilePayload: ProfilePayload?,
    followedInterestObserver: FollowedInterestObserver,
    private val tracker: Tracker,
    private val threadOptionHandler: ThreadOptionHandler,
    private val userStateAdapter: UserStateAdapter,
    private val voteHandler: VoteHandler
) : PostTrackingHandler, OnThreadClickedListener, OnThreadOptionClickedListener, OnPostStateChangedListener {

    /**
     * Each emitted list is shown by the view and also ends the swipe-refresh indicator, through
     * the two subscriptions in init.
     */
    private val itemsSubject = PublishSubject.create<List<AdapterItem>>()
    private val positionEventSubject = PublishSubject.create<RecyclerPositionInfo>()
    private val retrySubject = PublishSubject.create<Boolean>()
    private val swipeToRefreshSubject = PublishSubject.create<Unit>()
    /**
     * Carries the refresh indicator state: a swipe emits whether a discussion is selected, and
     * every item list emits false.
     */
    private val swipeRefreshingSubject = PublishSubject.create<Boolean>()
    private val compositeDisposable = CompositeDisposable()

    /**
     * Subscription to the current use case's items, kept outside compositeDisposable. It is
     * disposed at the start of every refreshList, so items from a replaced use case cannot
     * overwrite the new list.
     */
    private var disposable: Disposable? = null
    /**
     * Replaced on every subscribeToContribution, so retry and paging requests always reach the
     * newest use case, or nothing before the first load.
     */
    private var contributionUseCase: LoadContributionListUseCase? = null
    private var selectedDiscussion: Discussion? = null

    /**
     * Nullable so that every view call below goes through ?. and is silently dropped while no view
     * is attached.
     */
    var view: RecentActivityView? = null

    init {
        // Prefers the discussion whose id matches the payload's siteId, falling back to the first.
        // With an empty list the selection stays null and refreshList shows the empty state.
        if (discussions.isNotEmpty()) {
            val discussion = discussions.firstOrNull { discussion -> discussion.id == profilePayload?.siteId }
            setSelectedDiscussion(discussion ?: this.discussions[0])
        }

        // Reloads the list for the current selection, then records the pull-to-refresh.
        swipeToRefreshSubject.subscribe {
            refreshList()
            tracker.appDiscussion().pullToRefresh()
        }.addTo(compositeDisposable)

        // When nothing is selected this emits false. refreshList then shows the empty state
        // directly rather than through itemsSubject, so no later false would arrive to stop the
        // indicator.
        swipeToRefreshSubject
            .map { selectedDiscussion != null }
            .subscribe { swipeRefreshingSubject.onNext(it) }
            .addTo(compositeDisposable)

        itemsSubject.subscribe {
            view?.displayList(it)
        }.addTo(compositeDisposable)

        // Any delivered list, including an empty or error list, turns the refresh indicator off.
        itemsSubject
            .map { false }
            .subscribe { swipeRefreshingSubject.onNext(it) }
            .addTo(compositeDisposable)

        // The Boolean value is ignored; every retry asks the current use case to recover.
        retrySubject.subscribe {
            contributionUseCase?.recoverFromError()
        }.addTo(compositeDisposable)

        // Request the next page once the list is scrolled close to its end
        positionEventSubject
            .filter { it.itemCount > 2 }
            .filter { (it.position + 5) >= it.itemCount }
            .subscribe { contributionUseCase?.requestData() }
            .addTo(compositeDisposable)

        // A new followed-interest list replaces the discussions and selects the first one, or null
        // if the list is empty, before reloading. Result types other than Success are ignored.
        followedInterestObserver.observer()
            .subscribe { observerResult ->
                when (observerResult) {
                    is FollowedInterestObserverResult.Success -> {
                        discussions = observerResult.discussions
                        setSelectedDiscussion(if (discussions.isNotEmpty()) discussions[0] else null)
                        refreshList()
                    }
                }
            }
            .addTo(compositeDisposable)

        // Registers this presenter so that the handler's option results come back through the
        // OnPostStateChangedListener callbacks below.
        threadOptionHandler.setListener(this)
    }

    /**
     * The only place the selection changes, keeping threadOptionHandler's discussion id and domain
     * in step with it.
     */
    private fun setSelectedDiscussion(value: Discussion?) {
        selectedDiscussion = value
        threadOptionHandler.setDiscussionData(value?.id, value?.domain)
    }

    /**
     * Returns a lambda for the view to invoke. It does nothing when no discussion is selected.
     */
    fun viewAllPostsClickedCallback(): (Unit) -> Unit = {
        selectedDiscussion?.let { discussion ->
            tracker.profileTracker().zeroStateClicked()
            val payload = DiscussionPayload(
                interestId = discussion.interestId,
                siteId = discussion.id)
            view?.openDiscussion(payload)
        }
    }

    /**
     * selectedItemId is a list index from indexOf. It is -1 when nothing is selected or the
     * selection is no longer in discussions.
     */
    fun discussionFilteredClickedCallback(): (Unit) -> Unit = {
        view?.displayDiscussionSelectionDialog(
            discussions = discussions,
            selectedItemId = discussions.indexOf(selectedDiscussion))
    }

    /**
     * selectedIndex must be a valid index into the current discussions, otherwise the lookup
     * throws.
     */
    fun changeDiscussionSelection(selectedIndex: Int) {
        tracker.profileTracker().filterApplied()
        setSelectedDiscussion(discussions[selectedIndex])
        refreshList()
    }

    /**
     * Disposing first stops the previous use case from delivering items. A null selection shows a
     * single EmptyStateItem directly instead of loading.
     */
    fun refreshList() {
        disposable?.dispose()
        val selectedDiscussion = this.selectedDiscussion
        if (selectedDiscussion == null) {
            view?.displayList(listOf(EmptyStateItem(false)))
        } else {
            subscribeToContribution(selectedDiscussion)
        }
    }

    /**
     * Reloads only when the given id matches the selected discussion; other ids are ignored.
     */
    fun refreshList(id: String) {
        if (selectedDiscussion?.id == id) {
            refreshList()
        }
    }

    /**
     * Builds a fresh use case for every refresh. Its items are observed on the main scheduler
     * because the subscriber ends in view calls. The subscription is in place before requestData
     * is called.
     */
    private fun subscribeToContribution(selectedDiscussion: Discussion) {
        contributionUseCase = loadUseCaseFactory.create(selectedDiscussion, userId, isCurrentUser)
        contributionUseCase?.let { useCase ->
            disposable = useCase
                .observe()
                .observeOn(schedulerProvider.main())
                .subscribe { adapterItems -> itemsSubject.onNext(adapterItems) }
            useCase.requestData()
        }
    }

    /**
     * The view pushes scroll positions here to drive paging. For example, with itemCount 20 a
     * position of 15 or more triggers requestData (15 + 5 >= 20), while lists of 2 or fewer items
     * never page.
     */
    fun scrollEventsObserver(): Observer<RecyclerPositionInfo> {
        return positionEventSubject
    }

    fun retryObserver(): Observer<Boolean> {
        return retrySubject
    }

    fun swipeToRefreshObserver(): Observer<Unit> {
        return swipeToRefreshSubject
    }

    /**
     * Read-only side of the indicator state that is fed by the swipe and item subscriptions.
     */
    fun swipeRefreshingObservable(): Observable<Boolean> {
        return swipeRefreshingSubject
    }

    /**
     * The payload's discussionId is the selected discussion's domain, not its id. The click is
     * ignored when nothing is selected.
     */
    override fun onThreadItemClicked(thread: Thread) {
        selectedDiscussion?.let { discussion ->
            DiscussionsTrackerUtil.postCardTapped(
                thread.threadId,
                DiscussionsTracker.TrackingScreen.RECENT_ACTIVITY,
                DiscussionsTrackerUtil.getTrackingPrefix(thread))
            val payload = ThreadPayload(
                discussionId = discussion.domain,
                siteId = thread.siteId,
                threadId = thread.threadId,
                postId = thread.postId)
            view?.openThread(payload)

        }
    }

    override fun onPostItemClicked(post: Post) {
        selectedDiscussion?.let { discussion ->
            DiscussionsTrackerUtil.postCardTapped(
                post.threadId,
                DiscussionsTracker.TrackingScreen.RECENT_ACTIVITY,
                DiscussionsTrackerUtil.getTrackingPrefix(post))
            val payload = PostPayload(
                discussionId = discussion.domain,
                siteId = post.siteId,
                threadId = post.threadId,
                postId = post.postId)
            view?.openPost(payload)
        }
    }

    /**
     * Votes only when a discussion with a non-null id is selected. Visual and plain polls are
     * tracked separately, the vote is sent with the current user's id, and the poll is updated in
     * ThreadStateCache with this presenter passed in.
     */
    fun onThreadPollVoted(threadId: String,
                          postId: String,
                          poll: Poll,
                          id: String) {
        selectedDiscussion?.let { discussion ->
            discussion.id?.let { discussionId ->
                if (poll.isVisual()) {
                    tracker.appDiscussion().voteInVisualPollRecentActivity()
                } else {
                    tracker.appDiscussion().voteInPollRecentActivity()
                }
                voteHandler.vote(
                    discussionId,
                    poll.id,
                    userStateAdapter.getUserId(),
                    id)
                ThreadStateCache.updatePoll(threadId, poll, this)
            }
        }
    }

    /**
     * Each post-state callback forwards to the view, doing nothing while detached. The trailing
     * let {} turns the result into Unit to fit the expression body.
     */
    override fun onRemoved(postId: String) = view?.onRebindOnePostItem(postId).let {}

    override fun onStale() = view?.onRebindAllPostItems().let {}

    override fun onUpdated(siteId: String, postId: String) = view?.onPostNotExists(siteId, postId).let {}

    override fun onChanged(siteId: String, threadId: String) = view?.onThreadNotExists(siteId, threadId).let {}

    fun attachView(view: RecentActivityView) {
        this.view = view
    }

    /**
     * Clearing compositeDisposable ends every subscription made in init, and attachView does not
     * recreate them. The use case subscription in disposable is not part of it.
     */
    fun detachView() {
        this.view = null
        compositeDisposable.clear()
    }

    /**
     * The tracking type is resolved from the url together with the isVideo flag.
     */
    override fun trackOpenGraphClick(postId: String, url: String, isVideo: Boolean) {
        val type = OpenGraphTypeResolver.resolveToTrackingType(url, isVideo)
        DiscussionsTrackerUtil.openGraphTapped(
            type,
            postId,
            TrackingBundle(DiscussionsTracker.TrackingScreen.RECENT_ACTIVITY))
    }

    /**
     * This and every override below pass their arguments unchanged to threadOptionHandler.
     */
    override fun isThreadFollowed(thread: Thread): Boolean {
        return threadOptionHandler.isThreadFollowed(thread)
    }

    override fun onApproveClicked(post: Post, moderationType: ModerationType, position: Int) {
        threadOptionHandler.onApproveClicked(post, moderationType, position)
    }

    override fun onArticleTagsClicked(thread: Thread) {
        threadOptionHandler.onArticleTagsClicked(thread)
    }

    override fun onDeleteClicked(post: Post, moderationType: ModerationType, position: Int) {
        threadOptionHandler.onDeleteClicked(post, moderationType, position)
    }

    override fun onEditClicked(post: Post, position: Int) {
        threadOptionHandler.onEditClicked(post, position)
    }

    override fun onImageClicked(image: ContentImage, postId: String, isThread: Boolean) {
        threadOptionHandler.onImageClicked(image, postId, isThread)
    }

    override fun onLockClicked(post: Post, moderationType: ModerationType, position: Int) {
        threadOptionHandler.onLockClicked(post, moderationType, position)
    }

    override fun onMoreClicked(postId: String, position: Int) {
        threadOptionHandler.onMoreClicked(postId, position)
    }

    override fun onPostShared(trackingActionPrefix: String, threadId: String) {
        threadOptionHandler.onPostShared(trackingActionPrefix, threadId)
    }

    override fun onReplyButtonClicked(thread: Thread) {
        threadOptionHandler.onReplyButtonClicked(thread)
    }

    override fun onReportClicked(post: Post, moderationType: ModerationType, position: Int) {
        threadOptionHandler.onReportClicked(post, moderationType, position)
    }

    override fun onThreadFollowClicked(thread: Thread) {
        threadOptionHandler.onThreadFollowClicked(thread)
    }

    override fun onThreadFollowRequestLogin(thread: Thread) {
        threadOptionHandler.onThreadFollowRequestLogin(thread)
    }

    override fun onThreadUnfollowClicked(thread: Thread) {
        threadOptionHandler.onThreadUnfollowClicked(thread)
    }

    override fun onUpVoteClicked(post: Post, isUpVoted: Boolean, position: Int): Boolean {
        return threadOptionHandler.onUpVoteClicked(post, isUpVoted, position)
    }

    override fun onUserProfileClicked(userId: String, username: String, avatarUrl: String?, badge: Badge?) {
        threadOptionHandler.onUserProfileClicked(userId, username, avatarUrl, badge)
    }
}
