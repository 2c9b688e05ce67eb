package app.discussions.threadlist

import android.animation.AnimatorSet
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import android.widget.ViewAnimator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.DrawableUtils
import app.core.NetworkUtils
import app.core.Toaster
import app.core.flow.launchAndCollect
import com.midelin.core.scheduler.SchedulerProvider
import app.core2.ScopedFragment
import app.discussions.actions.ModerationManager
import app.discussions.actions.PostChangeObserver
import app.moderation.ShareIntents
import app.discussions.actions.ThreadEvents
import app.discussions.actions.ThreadsSortTypeStorage
import app.discussions.actions.VoteManager
import app.discussions.analytics.ThreadListAnalyticsViewModel
import app.discussions.blocking.BlockUserViewModel
import app.discussions.cards.ThreadCardBinder
import app.discussions.cards.ThreadCardViewModel
import app.discussions.content.ContentDividerDecoration
import app.discussions.content.LinkHandler
import app.discussions.dialogs.AnimationFactory
import app.discussions.dialogs.ModerationDialogs
import app.discussions.drafts.EditDraftCache
import app.discussions.edit.EditPostReceiver
import app.discussions.editor.PostEditorCallback
import app.discussions.editor.PostEditorLauncher
import app.discussions.events.ThreadListEvent
import app.discussions.filter.SortTypeListener
import app.discussions.filter.ThreadFilterDialog
import app.discussions.listeners.OnContentClickListener
import app.discussions.listeners.OnUserClickListener
import app.discussions.navigation.ArticleNavigator
import app.discussions.navigation.PostDetailsNavigator
import app.discussions.navigation.ProfileNavigator
import app.discussions.navigation.RepliesNavigator
import app.discussions.navigation.ThreadCardListener
import app.discussions.polls.PollRepository
import app.discussions.scroll.scrollEvents
import app.discussions.thread.ThreadLauncher
import app.discussions.threads.ThreadListResult
import app.discussions.tracking.DiscussionsTracker
import app.discussions.tracking.TrackingData
import app.discussions.ui.SnackbarConfig
import app.discussions.user.PostActionsListener
import app.discussions.util.SnackbarHelper
import app.discussions.user.UserBlocking
import app.discussions.util.toArgument
import app.list.CategoryListAdapter
import app.list.attachToFragment
import app.tracking.SiteIdentity
import app.tracking.TrackingContext
import app.ui.extensions.addTo
import app.ui.extensions.getStringOrThrow
import app.ui.extensions.scrollToItem
import app.ui.extensions.withArguments
import app.ui.host.AppBarHost
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.listeners.CoordinatorLayoutCallback
import com.cydanix.commons.recycler.layoutmanager.ScrollingLinearLayoutManager
import com.cydanix.discussions.R
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.EditPostData
import com.cydanix.discussions.data.ModerationType
import com.cydanix.discussions.data.Poll
import com.cydanix.discussions.data.PollUtils
import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.ThreadSource
import com.cydanix.discussions.data.ThreadsSortType
import com.cydanix.discussions.data.User
import com.cydanix.discussions.data.UserBadge
import com.cydanix.discussions.theme.DiscussionTheme
import com.cydanix.discussions.theme.ThemeDecorator
import discussion.theme.ThemeHolder
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.concurrent.TimeUnit

/**
 * Thread list screen. It acts as the listener for cards, sorting, votes, post changes and the
 * editor, and is the view for ThreadListPresenter.
 */
class ThreadListFragment() : ScopedFragment(R.layout.fragment_thread_list), ThreadCardListener, SortTypeListener,
    PostActionsListener, OnUserClickListener, OnContentClickListener, VoteManager.Listener,
    PostChangeObserver.Listener, SwipeRefreshLayout.OnRefreshListener, PostEditorCallback, ThreadListView,
    ThreadListActions {

    /**
     * View references are set in onViewCreated and cleared in onDestroyView. They are nullable so
     * that callbacks arriving without a view do nothing.
     */
    private var recyclerView: RecyclerView? = null
    private var coordinatorLayout: CoordinatorLayout? = null
    private var viewAnimator: ViewAnimator? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var animatorSet: AnimatorSet? = null
    /**
     * Set in onAttach to the parent fragment or, failing that, the activity.
     */
    private lateinit var onNewThreadClickListener: OnNewThreadClickListener

    /**
     * Required argument; reading it throws if newInstance did not supply it.
     */
    private val siteId: String by lazy { arguments.getStringOrThrow("siteId") }

    private val discussionDomain: String by lazy { arguments.getStringOrThrow("discussionDomain") }

    /**
     * Required argument: if "theme" is absent, the cast of null to DiscussionTheme throws on first
     * use.
     */
    private val discussionTheme: DiscussionTheme by lazy {
        arguments?.getParcelable<DiscussionTheme>("theme") as DiscussionTheme
    }

    private val disposables = CompositeDisposable()

    private val threadCardBinder: ThreadCardBinder by inject()

    private val themeHolder: ThemeHolder by inject()

    private val threadsAdapter: CategoryListAdapter by inject()

    private val threadsSortTypeStorage: ThreadsSortTypeStorage by inject()

    private val pollRepository: PollRepository by inject()

    private val presenter: ThreadListPresenter by inject()

    private val articleNavigator: ArticleNavigator by inject()

    private val repliesNavigator: RepliesNavigator by inject()

    private val profileNavigator: ProfileNavigator by inject()

    private val postDetailsNavigator: PostDetailsNavigator by inject()

    private val sessionManager: SessionManager by inject()

    private val editDraftCache: EditDraftCache by inject()

    private val postEditorLauncher: PostEditorLauncher by inject()

    private val snackbarConfig: SnackbarConfig by inject()

    private val schedulers: SchedulerProvider by inject()

    private val themeDecorator: ThemeDecorator by inject()

    private val linkHandler: LinkHandler by inject()

    private val toaster: Toaster by inject()

    /**
     * The tracking context is built from discussionData, which reads the fragment arguments. The
     * view model must therefore not be created before the arguments are set.
     */
    private val analyticsViewModel: ThreadListAnalyticsViewModel by viewModel {
        parametersOf(
            TrackingContext(
                "discussions",
                SiteIdentity(discussionData.siteId, discussionData.discussionDomain)
            )
        )
    }

    private val threadCardViewModel: ThreadCardViewModel by viewModel()

    private val blockUserViewModel: BlockUserViewModel by viewModel()

    // Scoped to the activity so that deletions made on other screens reach this list
    private val postDeletionViewModel: PostDeletionViewModel by sharedViewModel()

    /**
     * List-level data: no thread id, unlike the per-thread data built in onThreadClicked.
     */
    private val discussionData: DiscussionData by lazy {
        DiscussionData(siteId, discussionDomain, null, null, ThreadSource.CONSOLIDATED_APP_ANDROID)
    }

    private val topicSlug: String? by lazy {
        arguments?.getString("topicSlug")
    }

    /**
     * Forwards edit-completed broadcasts to the presenter. It is registered in onViewCreated and
     * unregistered in onDestroyView.
     */
    private val editPostReceiver = object : EditPostReceiver() {
        override fun onEditCompleted(response: EditPostData) {
            presenter.onPostEdited(response)
        }
    }

    companion object {
        fun newInstance(
            discussionDomain: String,
            siteId: String,
            topicSlug: String?,
            discussionTheme: DiscussionTheme
        ): ThreadListFragment {
            // Keys must match the lazy readers above. siteId and discussionDomain go through
            // toArgument, while topicSlug and the theme are stored as given.
            return ThreadListFragment().withArguments(
                "siteId" to toArgument(siteId),
                "discussionDomain" to toArgument(discussionDomain),
                "topicSlug" to topicSlug,
                "theme" to discussionTheme
            )
        }
    }

    /**
     * Runs on every onViewCreated, so the injected binder is re-pointed at the current activity
     * and at this fragment's listeners each time.
     */
    private fun setupCardBinder() {
        themeHolder.applyTheme(discussionTheme)
        threadCardBinder.setThreadCardViewModel(threadCardViewModel)
        threadCardBinder.setDiscussionData(discussionData)
        threadCardBinder.setTopicSlug(topicSlug)
        threadCardBinder.setActivity(requireActivity())
        threadCardBinder.setOnPollVote { threadId, postId, poll, answerId ->
            voteInPoll(threadId, postId, poll, answerId)
        }
        threadCardBinder.setThreadCardListener(this)
        threadCardBinder.setPostActionsListener(this)
        threadCardBinder.setUserClickListener(this)
        threadCardBinder.setContentClickListener(this)
    }

    /**
     * Looks up the presenter's current copy of the post by id, because the clicked instance may be
     * stale. If the post is no longer in the list, nothing is moderated.
     */
    private fun moderate(post: Post, moderationType: ModerationType) {
        val currentPost = presenter.findPost(post.postId) ?: return
        sessionManager.moderationManager.moderate(
            activity,
            ModerationManager.Request(
                moderationType,
                siteId,
                true,
                currentPost.threadId,
                currentPost.postId,
                currentPost.creator.id
            ),
            ModerationManager.State.from(currentPost),
            object : ModerationManager.Callback {
                // Messages are dropped when there is no coordinator layout, e.g. after
                // onDestroyView.
                override fun showMessage(message: String) {
                    coordinatorLayout?.let { layout ->
                        Snackbar.make(layout, message, Snackbar.LENGTH_SHORT).show()
                    }
                }

                override fun showActionMessage(
                    message: String,
                    actionLabel: String,
                    actionListener: View.OnClickListener
                ) {
                    coordinatorLayout?.let { layout ->
                        SnackbarHelper.showActionSnackbar(layout, message, actionLabel, actionListener, snackbarConfig)
                    }
                }
            }
        )
    }

    /**
     * Every result ends a pull-to-refresh. ViewAnimator children used here: 1 = list, 2 = empty, 3
     * = no connection. An Error result keeps the current child and only shows a toast.
     */
    override fun onThreadsLoaded(result: ThreadListResult) {
        if (swipeRefreshLayout?.isRefreshing == true) {
            swipeRefreshLayout?.isRefreshing = false
        }
        when (result) {
            is ThreadListResult.Success -> {
                threadsAdapter.setItems(result.items.toList())
                // Guarded so that later pages do not re-set a child that is already shown.
                if (viewAnimator?.displayedChild != 1) {
                    viewAnimator?.displayedChild = 1
                }
            }
            is ThreadListResult.Empty -> viewAnimator?.displayedChild = 2
            is ThreadListResult.NoConnection -> viewAnimator?.displayedChild = 3
            is ThreadListResult.Error -> {
                // Connectivity is checked when the error arrives, so an offline failure reads as
                // "no connection" rather than a generic error.
                val message = if (NetworkUtils.isConnected(requireContext())) {
                    R.string.generic_error
                } else {
                    R.string.no_connection
                }
                Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun isThreadFollowed(thread: Thread): Boolean {
        return sessionManager.followManager.isFollowed(thread)
    }

    override fun onDeleteClicked(post: Post, moderationType: ModerationType, position: Int) {
        DiscussionsTracker.trackModerationClick(moderationType, TrackingData(DiscussionsTracker.Screen.POST_LIST))
        analyticsViewModel.trackDelete(post)
        moderate(post, moderationType)
    }

    override fun onPostDeleted(postId: String) {
        presenter.removePost(postId)
    }

    override fun onReplyClicked(thread: Thread) {
        DiscussionsTracker.trackReplyClick(TrackingData(DiscussionsTracker.Screen.POST_LIST))
        postEditorLauncher.openReply(this, thread)
    }

    override fun onRefresh() {
        DiscussionsTracker.trackRefresh(TrackingData(DiscussionsTracker.Screen.POST_LIST))
        // Offline, no load is started that could end the spinner, so it is stopped here.
        if (NetworkUtils.isConnected(requireContext())) {
            presenter.refresh()
        } else {
            swipeRefreshLayout?.isRefreshing = false
        }
    }

    override fun getModerationState(post: Post): ModerationManager.State {
        return sessionManager.moderationManager.getModerationState(post)
    }

    override fun onThreadArticleClicked(thread: Thread) {
        DiscussionsTracker.trackThreadArticleClick(
            thread.threadId,
            DiscussionsTracker.Screen.POST_LIST,
            DiscussionsTracker.buildTrackingLabel(thread)
        )
        articleNavigator.openThreadArticle(
            requireContext(),
            discussionDomain,
            siteId,
            thread.threadId,
            thread.content.title,
            discussionTheme
        )
    }

    /**
     * Precondition: posts clicked in this list are Threads. Any other Post throws
     * ClassCastException.
     */
    override fun onPostClicked(post: Post, position: Int) {
        analyticsViewModel.trackPostOpen(post)
        postDetailsNavigator.openPostDetails(
            requireContext(),
            post as Thread,
            discussionDomain,
            TrackingData(DiscussionsTracker.Screen.POST_LIST),
            discussionTheme
        )
    }

    override fun onFilterClicked() {
        presenter.filterClicks.onNext(ThreadListEvent.FilterClicked(siteId, discussionDomain))
        DiscussionsTracker.trackFilterClick(DiscussionsTracker.Screen.POST_LIST)
        val dialog = ThreadFilterDialog.newInstance(siteId, discussionDomain, discussionTheme)
        // Makes this fragment the dialog's target, which is how the dialog can reach this
        // SortTypeListener.
        dialog.setTargetFragment(this, 0)
        dialog.show(parentFragmentManager, "tag")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only editor results are handled; anything else goes only to super.
        if (PostEditorLauncher.isEditorResult(requestCode, resultCode)) {
            postEditorLauncher.handleResult(
                data,
                sessionManager.followManager,
                DiscussionsTracker.Screen.POST_LIST,
                false,
                null
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment takes precedence over the activity. Attaching throws
        // IllegalArgumentException if neither implements OnNewThreadClickListener.
        val candidate = if (parentFragment is OnNewThreadClickListener) {
            parentFragment
        } else {
            if (activity !is OnNewThreadClickListener) {
                throw IllegalArgumentException("OnNewThreadClickListener is not defined")
            }
            activity
        }
        onNewThreadClickListener = candidate as OnNewThreadClickListener
    }

    override fun onFollowClicked(thread: Thread) {
        DiscussionsTracker.trackFollowClick(TrackingData(DiscussionsTracker.Screen.POST_LIST).withThread(thread))
        analyticsViewModel.trackFollow(thread)
        sessionManager.followManager.follow(thread, this, this)
    }

    override fun getSortType(siteId: String): ThreadsSortType {
        return threadsSortTypeStorage.getSortType(siteId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireContext()
    }

    override fun onShareClicked(trackingActionPrefix: String, threadId: String, post: Post) {
        val shareText = getString(R.string.post_share_text)
        val intent = ShareIntents.createPostShareIntent(shareText, discussionDomain, threadId)
        analyticsViewModel.trackShare(post)
        requireActivity().startActivity(intent)
    }

    override fun onBlockUserClicked(user: User) {
        UserBlocking.block(this, blockUserViewModel, user)
    }

    override fun scrollToTop() {
        recyclerView?.scrollToItem(0)
    }

    override fun onReloadRequested() {
        presenter.reload()
    }

    /**
     * Listeners, the receiver and subscriptions are released before view references are dropped
     * and the presenter detached, so no callback reaches a cleared view. clear(), unlike
     * dispose(), leaves the composite usable for the next onViewCreated.
     */
    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(editPostReceiver)
        VoteManager.getInstance().unregister(this)
        PostChangeObserver.getInstance().unregister(this)
        disposables.clear()
        recyclerView?.adapter = null
        coordinatorLayout = null
        viewAnimator = null
        swipeRefreshLayout = null
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onPostCreated(siteId: String, firstPostId: String) {
    }

    override fun onNewThreadClicked() {
        onNewThreadClickListener.onNewThreadClick()
    }

    override fun onItemsChanged() {
        // Rebinds every item without changing the list's structure.
        threadsAdapter.notifyItemRangeChanged(0, threadsAdapter.itemCount)
    }

    override fun onScrollToPosition(position: Int) {
        recyclerView?.scrollToItem(position)
    }

    override fun onThreadRemoved(firstPostId: String) {
        // Only Thread items match, by their first post id.
        threadsAdapter.removeItems { item -> item is Thread && item.postId == firstPostId }
    }

    override fun onEditClicked(thread: Thread, fromImage: Boolean) {
        // The edit draft cache is cleared before the editor opens for this thread.
        editDraftCache.clear()
        postEditorLauncher.openEdit(this, thread, fromImage)
    }

    /**
     * The animation may be null. It is kept so that onPause can cancel it.
     */
    override fun showAnimation(siteId: String) {
        activity?.let {
            val set = AnimationFactory.createAnimation(it, siteId)
            animatorSet = set
            set?.start()
        }
    }

    override fun onPause() {
        animatorSet?.cancel()
        super.onPause()
    }

    override fun onLinkClicked(url: String) {
        linkHandler.openUrl(requireContext(), url)
    }

    override fun onRestoreClicked(post: Post, moderationType: ModerationType, position: Int) {
        DiscussionsTracker.trackModerationClick(moderationType, TrackingData(DiscussionsTracker.Screen.POST_LIST))
        analyticsViewModel.trackRestore(post)
        moderate(post, moderationType)
    }

    override fun onThreadDeleted(siteId: String, threadId: String) {
        // Deletions from other sites are ignored.
        if (this.siteId != siteId) {
            return
        }
        presenter.removeThread(threadId)
    }

    override fun onThreadClicked(thread: Thread) {
        val threadData = DiscussionData(
            siteId,
            discussionDomain,
            thread.threadId,
            null,
            ThreadSource.CONSOLIDATED_APP_ANDROID
        )
        ThreadLauncher.openThread(
            this,
            thread,
            threadData,
            discussionTheme,
            TrackingData(DiscussionsTracker.Screen.POST_DETAIL)
        )
    }

    override fun onRepliesClicked(thread: Thread) {
        repliesNavigator.openReplies(
            requireContext(),
            discussionDomain,
            siteId,
            thread.threadId,
            ThreadEvents.repliesPosition(thread.postId, thread.postCount),
            DiscussionsTracker.Screen.POST_LIST,
            getModerationState(thread).isLocked(),
            discussionTheme
        )
        analyticsViewModel.trackReplies(thread)
    }

    override fun onResume() {
        super.onResume()
        // Votes left pending are resumed each time the screen comes back to the foreground.
        VoteManager.getInstance().resumePendingVotes()
    }

    /**
     * Tracks the poll kind before sending the vote. On failure only an error toast is shown.
     */
    fun voteInPoll(threadId: String, postId: String, poll: Poll, answerId: String) {
        val trackingData = TrackingData(DiscussionsTracker.Screen.POST_LIST)
        if (PollUtils.isImagePoll(poll)) {
            DiscussionsTracker.trackImagePollVote(trackingData)
        } else {
            DiscussionsTracker.trackTextPollVote(trackingData)
        }
        pollRepository.vote(siteId, poll.id, answerId).subscribe(
            { ThreadEvents.notifyPollVoted(threadId, poll, this) },
            { toaster.showError(R.string.poll_vote_error) }
        )
    }

    override fun onReportClicked(post: Post, moderationType: ModerationType, position: Int) {
        val screen = DiscussionsTracker.Screen.POST_LIST
        DiscussionsTracker.trackReportClick(TrackingData(screen))
        analyticsViewModel.trackReport(post)
        ModerationDialogs.showConfirmation(context, screen, true, false) { _, _ ->
            moderate(post, moderationType)
        }
    }

    override fun onUserClicked(userId: String, username: String, avatarUrl: String?, badge: UserBadge?) {
        profileNavigator.openProfile(
            requireContext(),
            TrackingData(DiscussionsTracker.Screen.POST_LIST),
            userId,
            username,
            avatarUrl,
            discussionDomain,
            siteId,
            badge
        )
    }

    override fun onPostShown(postId: String, position: Int) {
        DiscussionsTracker.trackPostImpression(
            postId,
            DiscussionsTracker.ContentType.POST,
            TrackingData(DiscussionsTracker.Screen.POST_LIST)
        )
    }

    /**
     * The caller receives VoteManager's return value unchanged.
     */
    override fun onVoteClicked(post: Post, isUpVoted: Boolean, position: Int): Boolean {
        val trackingLabel = DiscussionsTracker.buildTrackingLabel(post)
        analyticsViewModel.trackVote(post, isUpVoted)
        val request = VoteManager.VoteRequest(
            siteId,
            post.threadId,
            discussionDomain,
            post.postId,
            true,
            isUpVoted,
            DiscussionsTracker.Screen.POST_LIST,
            trackingLabel
        )
        return VoteManager.getInstance().vote(activity, this, request)
    }

    override fun expandAppBar() {
        (activity as? AppBarHost)?.setAppBarExpanded(true)
    }

    override fun onEmbedClicked(raw: Map<String, Any>, sourceUrl: String) {
        linkHandler.openEmbed(requireContext(), raw, sourceUrl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCardBinder()
        // Uses the parent fragment if there is one, else the activity. Either must implement
        // CoordinatorLayoutCallback, or the cast throws ClassCastException.
        coordinatorLayout =
            ((parentFragment ?: requireActivity()) as CoordinatorLayoutCallback).provideCoordinatorLayout()
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = threadsAdapter
            layoutManager = ScrollingLinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            addItemDecoration(ContentDividerDecoration(listOf(getString(R.string.do_not_decorate))))
            attachToFragment(this)
        }
        val viewAnimator = view.findViewById<ViewAnimator>(R.id.view_animator)
        val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        swipeRefreshLayout.setOnRefreshListener(this)
        this.recyclerView = recyclerView
        this.viewAnimator = viewAnimator
        this.swipeRefreshLayout = swipeRefreshLayout
        val imageView = view.findViewById<ImageView>(R.id.empty_image)
        DrawableUtils.tint(requireContext(), imageView.drawable, android.R.color.darker_gray)

        // Retry and no-network taps both reload. throttleFirst passes the first tap and drops the
        // rest for one second: taps at 0.0 s, 0.4 s and 1.2 s reload at 0.0 s and 1.2 s.
        Observable.merge(
            view.findViewById<View>(R.id.retry_btn).clicks(),
            view.findViewById<View>(R.id.no_network).clicks()
        )
            .throttleFirst(1L, TimeUnit.SECONDS)
            .observeOn(schedulers.main())
            .subscribe { presenter.reload() }
            .addTo(disposables)

        VoteManager.getInstance().register(activity, this)
        // Registers with the current time as this observer's starting point.
        PostChangeObserver.getInstance().register(this, System.currentTimeMillis())
        // The action string must match the one used by the edit broadcaster.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(editPostReceiver, IntentFilter("BROADCAST_EDIT_POST_COMPLETED"))

        // Loads the next page once the list is scrolled close to its end
        recyclerView.scrollEvents()
            .subscribe { event ->
                if (event.lastVisiblePosition > event.itemCount - 5) {
                    // With 20 items this fires once the last visible position is 16 or more. It
                    // fires on every scroll event in that range, so loadMore may be called
                    // repeatedly.
                    presenter.loadMore()
                }
            }
            .addTo(disposables)

        themeDecorator.styleErrorView(viewAnimator.findViewById(R.id.error_layout))
        themeDecorator.styleNoNetworkView(viewAnimator.findViewById(R.id.no_network))
        themeDecorator.styleSpinner(view.findViewById(R.id.spinner))
        themeDecorator.styleSwipeRefresh(swipeRefreshLayout)
        // Attached only after the view references above are set, since presenter callbacks use
        // them.
        presenter.attachView(this)

        presenter.threadListStates()
            .observeOn(schedulers.main())
            .subscribe { state ->
                ThreadEvents.dispatchThreadListState(this, state.threads, state.isFirstPage)
            }
            .addTo(disposables)

        // Collects while at least CREATED, so deletions from other screens are applied even while
        // this fragment is stopped.
        launchAndCollect(postDeletionViewModel.deletedPostIds, Lifecycle.State.CREATED) {
            onPostDeleted(it)
        }
    }

    override fun onPostSelected(post: Post) {
    }

    override fun onUnfollowClicked(thread: Thread) {
        DiscussionsTracker.trackUnfollowClick(TrackingData(DiscussionsTracker.Screen.POST_LIST).withThread(thread))
        analyticsViewModel.trackUnfollow(thread)
        sessionManager.followManager.unfollow(thread, this, this)
    }

    override fun onArticleClicked(title: String) {
        articleNavigator.openArticle(requireContext(), siteId, discussionDomain, title)
    }

    override fun onApproveClicked(post: Post, moderationType: ModerationType, position: Int) {
        DiscussionsTracker.trackApproveClick(TrackingData(DiscussionsTracker.Screen.POST_LIST))
        moderate(post, moderationType)
    }

    override fun onSortTypeSelected(sortType: ThreadsSortType, siteId: String) {
        // The new sort type is stored before the reload, because getSortType reads it from
        // storage. The scroll to the top keeps the reloaded list from opening at the old offset.
        presenter.sortTypeChanges.onNext(ThreadListEvent.SortChanged(siteId, discussionDomain, sortType))
        threadsSortTypeStorage.setSortType(sortType, siteId)
        scrollToTop()
        presenter.reload()
    }

    /**
     * Active only while the fragment is added and its view is visible.
     */
    override fun isActive(): Boolean {
        return isAdded && isVisible
    }

    override fun isUserBlocked(user: User): Boolean {
        return UserBlocking.isBlocked(blockUserViewModel, user)
    }
}
