/*
 * Shows a paged list of discussion threads for one site and sends user actions on its items (vote,
 * follow, moderation, share, open, report, block) to trackers, analytics view models and
 * navigators. The arguments set in newInstance are read lazily into a DiscussionData and a shared
 * list config. The injected adapter uses that config, with this fragment set as its click, option,
 * moderation and filter listener. onViewCreated binds the views, registers with the vote manager,
 * the moderation observer and the edit-post broadcast, and then attaches the presenter, which
 * pushes PageState values back through showState. onDestroyView undoes these steps and nulls the
 * view fields, so later callbacks that go through those fields do nothing.
 */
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
import com.cydanix.commons.utils.StyleUtils
import com.cydanix.commons.utils.NetworkUtils
import app.extensions3.safelyCollectFlow
import com.midelin.core.scheduler.SchedulerProvider
import app.core2.ScopedFragment
import app.moderation.ModerationController
import app.moderation.ModerationObserver
import com.cydanix.discussions.helper.DiscussionsIntentHelper
import app.moderation.ThreadStateCache
import app.moderation.PrivacySettingsProvider
import app.discussions.actions.VoteManager
import app.discussions.analytics.ThreadListAnalyticsViewModel
import viewmodel.BlockViewModel
import app.discussions.util.showBlockUserConfirmation
import app.discussions.util.isBlocked
import app.discussions.DiscussionsTrackingViewModel
import com.cydanix.discussions.shared.DisPreconditions
import app.discussions.inject.DiscussionListConfig
import com.cydanix.discussions.post.threadlist.helper.ThreadListItemDecoration
import com.cydanix.discussions.post.threadlist.helper.FeaturedArticlesClickHandler
import com.cydanix.discussions.view.EndStateAnimationFactory
import com.cydanix.discussions.view.ReportConfirmationDialog
import com.cydanix.discussions.user.UserStateAdapter
import discussions.follow.FollowCallback
import discussions.follow.FollowLauncher
import discussions.follow.ThreadFollowManager
import app.discussions.tracking2.DiscussionsTrackingData
import discussion.category.FilterCallback
import discussion.category.CategoryPickerDialog
import listeners.ClickListener
import listeners.ThreadOptionListener
import app.discussions.navigation.DiscussionNavigator
import app.discussions.navigation.ModerationStateProvider
import app.discussions.navigation.ThreadOpener
import app.discussions.navigation.ProfileNavigator
import app.discussions.navigation.PostListLauncher
import com.cydanix.discussions.voting.VoteHandler
import com.cydanix.commons.rx.positionInfo
import discussion.threads.PageState
import app.discussions.tracking.DiscussionsTracker
import app.discussions.tracking.TrackingBundle
import app.discussions.util.SnackbarHelper
import com.cydanix.discussions.post.FontProvider
import com.cydanix.discussions.data.PostCreator
import app.list.CategoryListAdapter
import app.list.attachToFragment
import app.tracking.SiteIdentity
import app.tracking.TrackingContext
import app.ui.extensions.addTo
import app.ui.extensions.getStringOrThrow
import com.cydanix.commons.extensions.scrollToTopOf
import app.ui.extensions.withArguments
import com.cydanix.commons.ui.ToolbarActivity
import com.cydanix.discussions.utils.ScrollableFragment
import com.cydanix.discussions.post.threadlist.OnNewThreadClickListener
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.listeners.CoordinatorLayoutCallback
import com.cydanix.commons.recycler.layoutmanager.ScrollingLinearLayoutManager
import com.midelin.app.R
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.EditPostData
import com.cydanix.discussions.data.ModerationType
import com.cydanix.discussions.data.Poll
import com.cydanix.discussions.data.PostAction
import com.cydanix.discussions.data.hasAnswerImages
import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.ThreadSource
import com.cydanix.discussions.data.ThreadSortType
import com.cydanix.discussions.data.UserBadge
import com.cydanix.discussions.receiver.EditPostBroadcastReceiver
import discussion.theme.DiscussionTheme
import discussion.theme.ThemeApplier
import discussion.theme.ThemeHolder
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.concurrent.TimeUnit

/**
 * The host must meet two conditions: the parent fragment or the activity must implement
 * OnNewThreadClickListener (checked in onAttach), and one of them must be a
 * CoordinatorLayoutCallback (cast in onViewCreated).
 */
class ThreadListFragment() : ScopedFragment(R.layout.fragment_thread_list), ClickListener, FilterCallback,
    ThreadOptionListener, ModerationStateProvider, VoteManager.Listener,
    ModerationObserver.ModerationListener, SwipeRefreshLayout.OnRefreshListener, FollowCallback, ThreadListView,
    ScrollableFragment {

    /**
     * These view fields are set in onViewCreated and cleared in onDestroyView. Callers use safe
     * calls, so work that arrives after the view is destroyed is skipped.
     */
    private var recyclerView: RecyclerView? = null
    private var coordinatorLayout: CoordinatorLayout? = null
    private var viewAnimator: ViewAnimator? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Kept so that onPause can cancel an end-state animation that is still running.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * Set in onAttach. Calling createNewThread before attach would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var onNewThreadClickListener: OnNewThreadClickListener

    /**
     * Read lazily on first access, so the arguments from newInstance must already be present.
     * discussionData and analyticsViewModel depend on this value as well.
     */
    private val siteId: String by lazy { arguments.getStringOrThrow("siteId") }

    private val discussionDomain: String by lazy { arguments.getStringOrThrow("discussionDomain") }

    /**
     * The non-null cast makes a missing theme argument fail on first access instead of yielding
     * null.
     */
    private val discussionTheme: DiscussionTheme by lazy {
        arguments?.getParcelable<DiscussionTheme>("theme") as DiscussionTheme
    }

    /**
     * Cleared, not disposed, in onDestroyView, so the same container can take new subscriptions if
     * the view is created again.
     */
    private val disposables = CompositeDisposable()

    /**
     * Filled by setupListConfig before the adapter is attached to the RecyclerView.
     */
    private val listConfig: DiscussionListConfig by inject()

    private val themeHolder: ThemeHolder by inject()

    private val threadsAdapter: CategoryListAdapter by inject()

    /**
     * Holds the thread sort type per site id. getSortType reads it, and onSortTypeSelected writes
     * it.
     */
    private val threadsSortTypeStorage: PrivacySettingsProvider by inject()

    private val voteHandler: VoteHandler by inject()

    /**
     * Attached in onViewCreated and detached in onDestroyView. While attached, it calls showState
     * and the other ThreadListView methods on this fragment.
     */
    private val presenter: ThreadListPresenter by inject()

    private val discussionNavigator: DiscussionNavigator by inject()

    private val postListLauncher: PostListLauncher by inject()

    private val profileNavigator: ProfileNavigator by inject()

    private val threadOpener: ThreadOpener by inject()

    private val moderationController: ModerationController by inject()

    private val followManager: ThreadFollowManager by inject()

    private val userStateAdapter: UserStateAdapter by inject()

    private val followLauncher: FollowLauncher by inject()

    private val fontProvider: FontProvider by inject()

    private val schedulers: SchedulerProvider by inject()

    private val themeDecorator: ThemeApplier by inject()

    private val linkHandler: FeaturedArticlesClickHandler by inject()

    /**
     * Built on first use with a tracking context made from discussionData, so it also needs the
     * siteId and discussionDomain arguments.
     */
    private val analyticsViewModel: ThreadListAnalyticsViewModel by viewModel {
        parametersOf(
            TrackingContext(
                "discussions",
                SiteIdentity(discussionData.siteId, discussionData.discussionDomain)
            )
        )
    }

    private val trackingViewModel: DiscussionsTrackingViewModel by viewModel()

    private val blockUserViewModel: BlockViewModel by viewModel()

    // Scoped to the activity so that deletions made on other screens reach this list
    private val postDeletionViewModel: NeedChangeOnInterestViewModel by sharedViewModel()

    /**
     * Combines the two required arguments with a fixed thread source. Its other two fields are
     * left null.
     */
    private val discussionData: DiscussionData by lazy {
        DiscussionData(siteId, discussionDomain, null, null, ThreadSource.CONSOLIDATED_APP_ANDROID)
    }

    /**
     * Optional argument. It stays null when newInstance received no topic slug, and is passed
     * through to the list config.
     */
    private val topicSlug: String? by lazy {
        arguments?.getString("topicSlug")
    }

    /**
     * Registered for the "BROADCAST_EDIT_POST_COMPLETED" action in onViewCreated and unregistered
     * in onDestroyView. Each received edit is forwarded to the presenter.
     */
    private val editPostReceiver = object : EditPostBroadcastReceiver() {
        override fun onEditedPostReceived(response: EditPostData) {
            presenter.notifyPostEdited(response)
        }
    }

    companion object {
        fun newInstance(
            discussionDomain: String,
            siteId: String,
            topicSlug: String?,
            discussionTheme: DiscussionTheme
        ): ThreadListFragment {
            // siteId and discussionDomain must not be empty and are checked before the fragment is
            // created. topicSlug may be null.
            return ThreadListFragment().withArguments(
                "siteId" to DisPreconditions.checkNotEmpty(siteId),
                "discussionDomain" to DisPreconditions.checkNotEmpty(discussionDomain),
                "topicSlug" to topicSlug,
                "theme" to discussionTheme
            )
        }
    }

    /**
     * Runs at the start of onViewCreated, before the adapter is set on the RecyclerView. The
     * config then holds the activity as its context and this fragment as its listeners. Poll votes
     * from list items reach voteInPoll through pollAction.
     */
    private fun setupListConfig() {
        themeHolder.theme = discussionTheme
        listConfig.tracker = trackingViewModel
        listConfig.data = discussionData
        listConfig.topicSlug = topicSlug
        listConfig.context = requireActivity()
        listConfig.pollAction = { threadId, postId, poll, answerId ->
            voteInPoll(threadId, postId, poll, answerId)
        }
        listConfig.clickListener = this
        listConfig.optionListener = this
        listConfig.moderationProvider = this
        listConfig.filterCallback = this
    }

    /**
     * Moderation works on the presenter's current copy of the post. If the presenter no longer has
     * that post id, the request is dropped without any message.
     * PostAction.valueOf(moderationType.name) needs both enums to share constant names, otherwise
     * it throws IllegalArgumentException.
     */
    private fun moderate(post: Post, moderationType: ModerationType) {
        val currentPost = presenter.getThread(post.postId) ?: return
        moderationController.moderate(
            activity,
            ModerationController.ModerationRequest(
                PostAction.valueOf(moderationType.name),
                siteId,
                true,
                currentPost.threadId,
                currentPost.postId,
                currentPost.creator.id
            ),
            ModerationController.ModerationStatus.fromPost(currentPost),
            object : ModerationController.ModerationView {
                // Feedback from the controller goes to the host's coordinator layout. Once the
                // view is destroyed, the message is dropped.
                override fun showMessage(message: String) {
                    coordinatorLayout?.let { layout ->
                        Snackbar.make(layout, message, Snackbar.LENGTH_SHORT).show()
                    }
                }

                override fun showAction(
                    message: String,
                    actionLabel: String,
                    actionListener: View.OnClickListener
                ) {
                    coordinatorLayout?.let { layout ->
                        SnackbarHelper.makeSnackbar(layout, message, actionLabel, actionListener, fontProvider)
                    }
                }
            }
        )
    }

    /**
     * Any new state first stops the pull-to-refresh spinner. Child index 1 is used for Items, 2
     * for Loading and 3 for Idle, and the layout's child order decides which view each index
     * shows. Failed leaves the current child in place and only shows a toast.
     */
    override fun showState(result: PageState) {
        if (swipeRefreshLayout?.isRefreshing == true) {
            swipeRefreshLayout?.isRefreshing = false
        }
        when (result) {
            is PageState.Items -> {
                threadsAdapter.setItems(result.items.toList())
                // The guard leaves the displayed child alone when repeated Items states arrive
                // while the list is already showing.
                if (viewAnimator?.displayedChild != 1) {
                    viewAnimator?.displayedChild = 1
                }
            }
            is PageState.Loading -> viewAnimator?.displayedChild = 2
            is PageState.Idle -> viewAnimator?.displayedChild = 3
            is PageState.Failed -> {
                // The message depends on connectivity when the failure is reported: the generic
                // error if connected, otherwise the no-connection text.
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
        return followManager.isFollowing(thread)
    }

    /**
     * Tracks the action and then runs the shared moderate flow. The position argument is not used.
     */
    override fun onDeleteClicked(post: Post, moderationType: ModerationType, position: Int) {
        DiscussionsTracker.trackPostModeration(PostAction.valueOf(moderationType.name), TrackingBundle(DiscussionsTracker.TrackingScreen.POST_LIST))
        analyticsViewModel.trackDelete(post)
        moderate(post, moderationType)
    }

    /**
     * Called for each id emitted by the activity-scoped view model's flow that is collected in
     * onViewCreated. The id is passed to the presenter's reload.
     */
    fun onPostDeleted(postId: String) {
        presenter.reloadData(postId)
    }

    override fun onReplyClicked(thread: Thread) {
        DiscussionsTracker.trackLoginModalOpened(TrackingBundle(DiscussionsTracker.TrackingScreen.POST_LIST))
        followLauncher.launchLogin(this, thread)
    }

    /**
     * When offline, the presenter is not called and the spinner is simply stopped. No Failed state
     * or toast follows from a pull while offline.
     */
    override fun onRefresh() {
        DiscussionsTracker.trackPullToRefresh(TrackingBundle(DiscussionsTracker.TrackingScreen.POST_LIST))
        if (NetworkUtils.isConnected(requireContext())) {
            presenter.refreshData()
        } else {
            swipeRefreshLayout?.isRefreshing = false
        }
    }

    override fun getModerationState(post: Post): ModerationController.ModerationStatus {
        return moderationController.getStateFor(post)
    }

    override fun onThreadArticleClicked(thread: Thread) {
        DiscussionsTracker.trackPostClick(
            thread.threadId,
            DiscussionsTracker.TrackingScreen.POST_LIST,
            DiscussionsTracker.buildTrackingPrefix(thread)
        )
        discussionNavigator.openThreadDetail(
            requireContext(),
            discussionDomain,
            siteId,
            thread.threadId,
            thread.content.title,
            discussionTheme
        )
    }

    /**
     * The cast assumes that list posts are Thread instances. Any other Post subtype would throw
     * ClassCastException here.
     */
    override fun onPostClicked(post: Post, position: Int) {
        analyticsViewModel.trackPostOpen(post)
        threadOpener.openThread(
            requireContext(),
            post as Thread,
            discussionDomain,
            TrackingBundle(DiscussionsTracker.TrackingScreen.POST_LIST),
            discussionTheme
        )
    }

    /**
     * The picker reports back to this fragment as its target. onSortTypeSelected is the
     * FilterCallback method that this fragment implements.
     */
    override fun onFilterClicked() {
        presenter.actionEventObserver.onNext(DiscussionsTrackingData.DiscussionsTracking(siteId, discussionDomain))
        DiscussionsTracker.trackOpenCategories(DiscussionsTracker.TrackingScreen.POST_LIST)
        val dialog = CategoryPickerDialog.newInstance(siteId, discussionDomain, discussionTheme)
        dialog.setTargetFragment(this, 0)
        dialog.show(parentFragmentManager, "tag")
    }

    /**
     * Only results that FollowLauncher recognises as follow results are handled. All other request
     * codes are passed to super and otherwise ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (FollowLauncher.isFollowResult(requestCode, resultCode)) {
            followLauncher.handleResult(
                data,
                followManager,
                DiscussionsTracker.TrackingScreen.POST_LIST,
                false,
                null
            )
        }
    }

    /**
     * The parent fragment takes priority over the activity. If neither implements
     * OnNewThreadClickListener, attaching throws IllegalArgumentException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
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
        DiscussionsTracker.trackPostMoreFollow(TrackingBundle(DiscussionsTracker.TrackingScreen.POST_LIST).withCountdown(thread))
        analyticsViewModel.trackFollow(thread)
        followManager.follow(thread, this, this)
    }

    override fun getSortType(siteId: String): ThreadSortType {
        return threadsSortTypeStorage.getSortType(siteId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireContext()
    }

    /**
     * The share intent is built from the domain and thread id. It is started from the activity
     * after the share is tracked.
     */
    override fun onShareClicked(trackingActionPrefix: String, threadId: String, post: Post) {
        val shareText = getString(R.string.post_share_text)
        val intent = DiscussionsIntentHelper.getThreadShareIntent(shareText, discussionDomain, threadId)
        analyticsViewModel.trackShare(post)
        requireActivity().startActivity(intent)
    }

    override fun onBlockUserClicked(user: PostCreator) {
        showBlockUserConfirmation(blockUserViewModel, user)
    }

    override fun scrollToTop() {
        recyclerView?.scrollToTopOf(0)
    }

    override fun onReloadRequested() {
        presenter.reloadData()
    }

    /**
     * Undoes the registrations from onViewCreated, then cuts the adapter from the RecyclerView.
     * The injected adapter may outlive this view and must not keep it. The presenter is detached
     * before super so it stops calling into a view that is gone.
     */
    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(editPostReceiver)
        VoteManager.getInstance().unregister(this)
        ModerationObserver.getInstance().unregister(this)
        disposables.clear()
        recyclerView?.adapter = null
        recyclerView = null
        coordinatorLayout = null
        viewAnimator = null
        swipeRefreshLayout = null
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onUpdated(siteId: String, firstPostId: String) {
    }

    override fun createNewThread() {
        onNewThreadClickListener.onNewThreadClick()
    }

    /**
     * Rebinds every row so that all items re-read their cached state.
     */
    override fun onStale() {
        threadsAdapter.notifyItemRangeChanged(0, threadsAdapter.itemCount)
    }

    override fun scrollToTop(position: Int) {
        recyclerView?.scrollToTopOf(position)
    }

    /**
     * Linear scan over the adapter items. Each Thread whose postId matches is redrawn, and other
     * item types are skipped.
     */
    override fun onRemoved(firstPostId: String) {
        threadsAdapter.items.forEachIndexed { index, item ->
            if (item is Thread && item.postId == firstPostId) threadsAdapter.notifyItemChanged(index)
        }
    }

    override fun onFollowChanged(thread: Thread, fromImage: Boolean) {
        // The user state is logged out before the follow request is handed back for login.
        userStateAdapter.logout()
        followLauncher.onFollowRequested(this, thread, fromImage)
    }

    /**
     * Does nothing while detached from an activity. The factory may return no animation set, and
     * the returned set is stored so onPause can cancel it.
     */
    override fun runCountdownEndAnimations(siteId: String) {
        activity?.let {
            val set = EndStateAnimationFactory.playEndState(it, siteId)
            animatorSet = set
            set?.start()
        }
    }

    override fun onPause() {
        animatorSet?.cancel()
        super.onPause()
    }

    override fun openFeaturedArticleAttribution(url: String) {
        linkHandler.openAttribution(requireContext(), url)
    }

    override fun onRestoreClicked(post: Post, moderationType: ModerationType, position: Int) {
        DiscussionsTracker.trackPostModeration(PostAction.valueOf(moderationType.name), TrackingBundle(DiscussionsTracker.TrackingScreen.POST_LIST))
        analyticsViewModel.trackRestore(post)
        moderate(post, moderationType)
    }

    override fun onLockClicked(post: Post, moderationType: ModerationType, position: Int) {
        DiscussionsTracker.trackPostModeration(PostAction.valueOf(moderationType.name), TrackingBundle(DiscussionsTracker.TrackingScreen.POST_LIST))
        moderate(post, moderationType)
    }

    /**
     * Events for other sites are ignored. For this site, the thread is removed from the list by
     * the presenter.
     */
    override fun onChanged(siteId: String, threadId: String) {
        if (this.siteId != siteId) {
            return
        }
        presenter.hideThread(threadId)
    }

    /**
     * Opens the thread's detail screen, tracked as opened from the list.
     */
    override fun onThreadClicked(thread: Thread) {
        DiscussionsTracker.trackPostClick(
            thread.threadId,
            DiscussionsTracker.TrackingScreen.POST_LIST,
            DiscussionsTracker.buildTrackingPrefix(thread)
        )
        discussionNavigator.openThreadDetail(
            requireContext(),
            discussionDomain,
            siteId,
            thread.threadId,
            thread.content.title,
            discussionTheme
        )
    }

    /**
     * The comment count comes from the thread state cache, falling back to the thread's own
     * postCount. The hidden flag is taken from the current moderation state.
     */
    override fun onRepliesClicked(thread: Thread) {
        postListLauncher.openPostList(
            requireContext(),
            discussionDomain,
            siteId,
            thread.threadId,
            ThreadStateCache.getCommentsCountOrDefault(thread.postId, thread.postCount),
            DiscussionsTracker.TrackingScreen.POST_LIST,
            getModerationState(thread).isHidden(),
            discussionTheme
        )
        analyticsViewModel.trackReplies(thread)
    }

    override fun onResume() {
        super.onResume()
        VoteManager.getInstance().resumePendingVotes()
    }

    /**
     * Reached from list items through listConfig.pollAction. Polls with answer images are tracked
     * as visual votes. The vote is sent with the current user id, and the cached poll state for
     * the thread is then updated with this fragment passed in.
     */
    fun voteInPoll(threadId: String, postId: String, poll: Poll, answerId: String) {
        val trackingData = TrackingBundle(DiscussionsTracker.TrackingScreen.POST_LIST)
        if (poll.hasAnswerImages()) {
            DiscussionsTracker.trackVisualPollVote(trackingData)
        } else {
            DiscussionsTracker.trackPollVote(trackingData)
        }
        voteHandler.vote(siteId, poll.id, userStateAdapter.userId, answerId)
        ThreadStateCache.updatePoll(threadId, poll, this)
    }

    /**
     * Moderation runs only from the dialog's confirmation callback. Dismissing the dialog leaves
     * the post unchanged.
     */
    override fun onReportClicked(post: Post, moderationType: ModerationType, position: Int) {
        val screen = DiscussionsTracker.TrackingScreen.POST_LIST
        DiscussionsTracker.trackPostMoreReport(TrackingBundle(screen))
        analyticsViewModel.trackReport(post)
        ReportConfirmationDialog.show(context, screen, true, false) { _, _ ->
            moderate(post, moderationType)
        }
    }

    override fun onUserClicked(userId: String, username: String, avatarUrl: String?, badge: UserBadge?) {
        profileNavigator.openUserProfile(
            requireContext(),
            TrackingBundle(DiscussionsTracker.TrackingScreen.POST_LIST),
            userId,
            username,
            avatarUrl,
            discussionDomain,
            siteId,
            badge
        )
    }

    override fun onPostShown(postId: String, position: Int) {
        DiscussionsTracker.trackPostMoreAction(
            postId,
            DiscussionsTracker.CardSource.POST,
            TrackingBundle(DiscussionsTracker.TrackingScreen.POST_LIST)
        )
    }

    /**
     * The request is built from this fragment's siteId and discussionDomain plus the post's ids.
     * VoteManager's boolean result is returned unchanged to the caller.
     */
    override fun onVoteClicked(post: Post, isUpVoted: Boolean, position: Int): Boolean {
        val trackingLabel = DiscussionsTracker.buildTrackingPrefix(post)
        analyticsViewModel.trackVote(post, isUpVoted)
        val request = VoteManager.VoteRequest(
            siteId,
            post.threadId,
            discussionDomain,
            post.postId,
            true,
            isUpVoted,
            DiscussionsTracker.TrackingScreen.POST_LIST,
            trackingLabel
        )
        return VoteManager.getInstance().vote(activity, this, request)
    }

    override fun collapseToolbar() {
        (activity as? ToolbarActivity)?.collapseToolbar(true)
    }

    /**
     * Generic casts are unchecked at runtime, so entries with null values are passed on as they
     * are.
     */
    override fun openFeaturedArticle(raw: Map<String, Any?>, sourceUrl: String) {
        @Suppress("UNCHECKED_CAST")
        linkHandler.openItem(requireContext(), raw as Map<String, Any>, sourceUrl)
    }

    /**
     * Order matters here: the list config is filled before the adapter is set, and the presenter
     * is attached only after the views and subscriptions exist, so its first showState finds the
     * views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListConfig()
        // Uses the parent fragment if there is one, otherwise the activity. A host that is not a
        // CoordinatorLayoutCallback makes this cast throw ClassCastException.
        coordinatorLayout =
            ((parentFragment ?: requireActivity()) as CoordinatorLayoutCallback).coordinatorLayout
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = threadsAdapter
            layoutManager = ScrollingLinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            addItemDecoration(ThreadListItemDecoration(listOf(getString(R.string.do_not_decorate))))
            attachToFragment(this)
        }
        val viewAnimator = view.findViewById<ViewAnimator>(R.id.view_animator)
        val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        swipeRefreshLayout.setOnRefreshListener(this)
        this.recyclerView = recyclerView
        this.viewAnimator = viewAnimator
        this.swipeRefreshLayout = swipeRefreshLayout
        val imageView = view.findViewById<ImageView>(R.id.error_image)
        StyleUtils.setColorMask(requireContext(), imageView.drawable, android.R.color.darker_gray)

        // Taps on both the retry view and the no-network view trigger a reload. After one tap,
        // further taps within a second are dropped. For example, taps at 0 s, 0.4 s and 1.2 s
        // reload twice, at 0 s and 1.2 s.
        Observable.merge(
            view.findViewById<View>(R.id.retry_button).clicks(),
            view.findViewById<View>(R.id.no_network).clicks()
        )
            .throttleFirst(1L, TimeUnit.SECONDS)
            .observeOn(schedulers.main())
            .subscribe { presenter.reloadData() }
            .addTo(disposables)

        // The vote manager, moderation observer and broadcast registrations are undone in
        // onDestroyView.
        VoteManager.getInstance().register(activity, this)
        // The current time is passed in with the registration.
        ModerationObserver.getInstance().register(this, System.currentTimeMillis())
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(editPostReceiver, IntentFilter("BROADCAST_EDIT_POST_COMPLETED"))

        // Loads the next page once the list is scrolled close to its end
        recyclerView.positionInfo()
            .subscribe { event ->
                if (event.position > event.itemCount - 5) {
                    // The check fires when the reported position is within the last four items.
                    // For example, with 20 items, positions 16 to 19 load the next page. Each
                    // qualifying scroll event calls loadNextPage again.
                    presenter.loadNextPage()
                }
            }
            .addTo(disposables)

        themeDecorator.styleErrorView(viewAnimator.findViewById(R.id.error_layout))
        themeDecorator.styleEmptyView(viewAnimator.findViewById(R.id.no_network))
        themeDecorator.styleColorFilter(view.findViewById(R.id.spinner))
        themeDecorator.styleSwipeRefresh(swipeRefreshLayout)
        presenter.attachView(this)

        // Each emitted state updates ThreadStateCache on the main scheduler, using this state's
        // threads and firstPage.
        presenter.threadListStateFlow
            .observeOn(schedulers.main())
            .subscribe { state ->
                ThreadStateCache.updateThreads(this, state.threads, state.firstPage)
            }
            .addTo(disposables)

        // Values come from the activity-scoped view model, so emissions that originate on other
        // screens also reach onPostDeleted here.
        safelyCollectFlow(postDeletionViewModel.newThreadIdFlow, Lifecycle.State.CREATED) {
            onPostDeleted(it)
        }
    }

    override fun onPostSelected(post: Post) {
    }

    override fun onUnfollowClicked(thread: Thread) {
        DiscussionsTracker.trackPostMoreUnfollow(TrackingBundle(DiscussionsTracker.TrackingScreen.POST_LIST).withCountdown(thread))
        analyticsViewModel.trackUnfollow(thread)
        followManager.unfollow(thread, this, this)
    }

    override fun openWikiArticle(title: String) {
        discussionNavigator.openCategory(requireContext(), siteId, discussionDomain, title)
    }

    override fun onApproveClicked(post: Post, moderationType: ModerationType, position: Int) {
        DiscussionsTracker.trackPostMoreApprove(TrackingBundle(DiscussionsTracker.TrackingScreen.POST_LIST))
        moderate(post, moderationType)
    }

    /**
     * The sort type is saved before the reload, so the reload reads the new value through
     * getSortType. The list scrolls to the top first.
     */
    override fun onSortTypeSelected(sortType: ThreadSortType, siteId: String) {
        presenter.viewEventObserver.onNext(DiscussionsTrackingData.DiscussionsSwitchTracking(siteId, discussionDomain, sortType))
        threadsSortTypeStorage.saveSortType(sortType, siteId)
        scrollToTop()
        presenter.reloadData()
    }

    /**
     * The view counts as ready only while the fragment is added and visible.
     */
    override fun isViewReady(): Boolean {
        return isAdded && isVisible
    }

    override fun isUserBlocked(user: PostCreator): Boolean {
        return blockUserViewModel.isBlocked(user)
    }
}
