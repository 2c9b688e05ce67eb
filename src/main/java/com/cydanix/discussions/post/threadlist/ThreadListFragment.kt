/*
 * Shows one discussion site's threads in a pull-to-refresh list and sends user actions to injected
 * handlers: following, voting, moderation, replies, sharing, profiles, editing and filtering.
 * onCreate reads the arguments and builds the dependency component that fills the @Inject fields.
 * onViewCreated wires the views, registers with UpVoteManager, ModerationObserver and a local
 * broadcast receiver, and attaches itself to the presenter. The presenter answers through
 * displayResult, which swaps the list, error and no-connection panes of a ViewAnimator. Loaded
 * threads are also copied into ThreadStateCache. onDestroyView undoes every registration, clears
 * the Rx subscriptions, drops the view references and detaches the presenter, so the same instance
 * can create a new view later.
 */
package com.cydanix.discussions.post.threadlist

import android.animation.AnimatorSet
import app.discussions.tracking.DiscussionsTracker
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import android.widget.ViewAnimator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.midelin.core.scheduler.SchedulerProvider
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.di.SubcomponentBuilders
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.extensions.getRequiredString
import com.cydanix.commons.extensions.scrollToTopOf
import com.cydanix.commons.extensions.withArgs
import com.cydanix.commons.listeners.CoordinatorLayoutCallback
import com.cydanix.commons.recycler.adapter.Adapter
import com.cydanix.commons.recycler.layoutmanager.ScrollingLinearLayoutManager
import com.cydanix.commons.rx.positionInfo
import com.cydanix.commons.ui.ToolbarActivity
import com.cydanix.commons.utils.NetworkUtils
import com.cydanix.commons.utils.StyleUtils
import com.cydanix.discussions.R
import com.cydanix.discussions.adapter.listener.OnThreadClickedListener
import com.cydanix.discussions.adapter.listener.OnThreadOptionClickedListener
import com.cydanix.discussions.data.Badge
import com.cydanix.discussions.data.ContentImage
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.EditPostPayload
import com.cydanix.discussions.data.ModerationType
import com.cydanix.discussions.data.Poll
import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.ThreadSortType
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.ThreadSource
import com.cydanix.discussions.data.isVisual
import com.cydanix.discussions.following.FollowLoginIntentHelper
import com.cydanix.discussions.following.FollowingAuthorizationCallback
import com.cydanix.discussions.helper.DiscussionsIntentHelper
import com.cydanix.discussions.helper.ModerationStateManager
import app.moderation.ModerationObserver
import app.moderation.PrivacySettingsProvider
import app.moderation.ThreadStateCache
import com.cydanix.discussions.helper.UpVoteManager
import com.cydanix.discussions.listener.ModerationStateProvider
import com.cydanix.discussions.listener.OnPostEditClickedListener
import com.cydanix.discussions.listener.OnPostItemClickedListener
import com.cydanix.discussions.listener.OnReplyButtonClickedListener
import com.cydanix.discussions.listener.OnUserProfileClickedListener
import com.cydanix.discussions.post.FontProvider
import com.cydanix.discussions.post.tags.ArticleTagsLabelClickHandler
import com.cydanix.discussions.post.threadlist.di.ThreadListFragmentComponent
import com.cydanix.discussions.post.threadlist.domain.ThreadListResult
import com.cydanix.discussions.post.threadlist.filter.FilterCallback
import com.cydanix.discussions.post.threadlist.filter.FilterDialogFragment
import com.cydanix.discussions.post.threadlist.helper.FeaturedArticlesClickHandler
import com.cydanix.discussions.post.threadlist.helper.ThreadListItemDecoration
import com.cydanix.discussions.receiver.EditPostBroadcastReceiver
import com.cydanix.discussions.session.DiscussionSessionManager
import com.cydanix.discussions.shared.DisPreconditions
import com.cydanix.discussions.theme.DiscussionTheme
import com.cydanix.discussions.theme.DiscussionThemeDecorator
import com.cydanix.discussions.tracker.DiscussionsTrackerUtil
import com.cydanix.discussions.tracker.TrackingBundle
import com.cydanix.discussions.user.UserStateAdapter
import com.cydanix.discussions.utils.PostListUtils
import com.cydanix.discussions.utils.ScrollableFragment
import com.cydanix.discussions.view.EndStateAnimationFactory
import com.cydanix.discussions.view.ReportConfirmationDialog
import com.cydanix.discussions.voting.VoteHandler
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Implements many callback interfaces so that adapter item listeners, the presenter, the filter
 * dialog, the moderation observer and the follow flow all call back into this single object.
 */
class ThreadListFragment : Fragment(),
    ModerationStateProvider,
    FilterCallback,
    ScrollableFragment,
    OnThreadClickedListener,
    OnThreadOptionClickedListener,
    UpVoteManager.OnLoggedStatusChangedListener,
    ModerationObserver.ModerationListener,
    SwipeRefreshLayout.OnRefreshListener,
    FollowingAuthorizationCallback,
    ThreadListView,
    OnNewThreadCreatedListener {

    companion object {

        /**
         * Argument keys written by newInstance and read in onCreate; the theme is stored as a
         * Serializable and read back with getSerializable.
         */
        const val KEY_SITE_ID = "siteId"
        const val KEY_DISCUSSION_DOMAIN = "discussionDomain"
        const val KEY_TOPIC_SLUG = "topicSlug"
        const val KEY_THEME = "theme"

        /**
         * Child indices of the layout's ViewAnimator that displayResult switches between.
         */
        private const val VIEW_RECYCLER = 1
        private const val VIEW_ERROR = 2
        private const val VIEW_NO_CONNECTION = 3

        /**
         * siteId and discussionDomain go through DisPreconditions.checkNotEmpty before they are
         * stored, while topicSlug may stay null and is passed on to the component as it is.
         */
        fun newInstance(
            discussionDomain: String,
            siteId: String,
            topicSlug: String? = null,
            discussionTheme: DiscussionTheme
        ): ThreadListFragment {
            return ThreadListFragment().withArgs(
                KEY_SITE_ID to DisPreconditions.checkNotEmpty(siteId),
                KEY_DISCUSSION_DOMAIN to DisPreconditions.checkNotEmpty(discussionDomain),
                KEY_TOPIC_SLUG to topicSlug,
                KEY_THEME to discussionTheme
            )
        }
    }

    @Inject
    lateinit var presenter: ThreadListPresenter

    @Inject
    lateinit var userStateAdapter: UserStateAdapter

    @Inject
    lateinit var threadListAdapter: Adapter

    @Inject
    lateinit var voteHandler: VoteHandler

    @Inject
    lateinit var sessionManager: DiscussionSessionManager

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    /**
     * Used only to save and read the thread sort type per site id, through onSortTypeChanged and
     * getSortType.
     */
    @Inject
    lateinit var threadsSortTypeStorage: PrivacySettingsProvider

    @Inject
    lateinit var onUserProfileClickedListener: OnUserProfileClickedListener

    @Inject
    lateinit var onPostItemClickedListener: OnPostItemClickedListener

    @Inject
    lateinit var onReplyButtonClickedListener: OnReplyButtonClickedListener

    @Inject
    lateinit var fontProvider: FontProvider

    @Inject
    lateinit var followLoginIntentHelper: FollowLoginIntentHelper

    @Inject
    lateinit var featuredArticlesClickHandler: FeaturedArticlesClickHandler

    @Inject
    lateinit var onPostEditClickedListener: OnPostEditClickedListener

    @Inject
    lateinit var themeDecorator: DiscussionThemeDecorator

    /**
     * Resolved in onAttach from the parent fragment or the host activity; createNewThread calls
     * it.
     */
    private lateinit var onNewThreadClickListener: OnNewThreadClickListener

    /**
     * Copied from the arguments in onCreate; these three must be set before onCreateComponent
     * reads them.
     */
    private lateinit var siteId: String
    private lateinit var discussionDomain: String
    private lateinit var theme: DiscussionTheme

    /**
     * These view references exist only between onViewCreated and onDestroyView, which is why every
     * use goes through ?. and callbacks that arrive after the view is gone do nothing.
     */
    private var recyclerView: RecyclerView? = null
    private var coordinatorLayout: CoordinatorLayout? = null
    private var viewAnimator: ViewAnimator? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    /**
     * Holds the running countdown end animation so that onPause can cancel it.
     */
    private var animatorSet: AnimatorSet? = null

    /**
     * onDestroyView calls clear rather than dispose, so this container still accepts new
     * subscriptions when the view is created again.
     */
    private val disposable = CompositeDisposable()

    /**
     * The parent fragment takes priority over the activity; if neither implements
     * OnNewThreadClickListener, attaching fails with IllegalArgumentException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        onNewThreadClickListener =
            if (parentFragment is OnNewThreadClickListener) {
                parentFragment as OnNewThreadClickListener
            } else if (activity is OnNewThreadClickListener) {
                activity as OnNewThreadClickListener
            } else {
                throw IllegalArgumentException("OnNewThreadClickListener is not defined")
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_thread_list, container, false)
    }

    /**
     * The required fields are assigned before onCreateComponent because the component module
     * builds its DiscussionData from siteId and discussionDomain; a missing theme argument makes
     * the non-null cast throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        siteId = arguments.getRequiredString(KEY_SITE_ID)
        discussionDomain = arguments.getRequiredString(KEY_DISCUSSION_DOMAIN)
        theme = arguments?.getSerializable(KEY_THEME) as DiscussionTheme

        // The topic slug is optional and reaches the component module as null when it was not
        // given.
        onCreateComponent(arguments?.getString(KEY_TOPIC_SLUG))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host activity must implement CoordinatorLayoutCallback, or this cast throws
        // ClassCastException; moderation snackbars are attached to that activity-level layout.
        coordinatorLayout = (requireActivity() as CoordinatorLayoutCallback).coordinatorLayout

        view.findViewById<RecyclerView>(R.id.thread_list_recycler_view).apply {
            adapter = threadListAdapter
            // Vertical, non-reversed layout; the positionInfo stream below reads the scroll
            // position from this list.
            layoutManager = ScrollingLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(ThreadListItemDecoration(listOf(getString(R.string.do_not_decorate))))
            recyclerView = this
        }

        // Kept in a non-null local as well, so the error and no-connection views inside it can be
        // themed further down.
        val animator = view.findViewById<ViewAnimator>(R.id.view_animator_community)
        viewAnimator = animator

        // The fragment itself receives pull-to-refresh events in onRefresh.
        swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).apply {
            setOnRefreshListener(this@ThreadListFragment)
        }

        view.findViewById<ImageView>(R.id.warning_image).apply {
            // Tints the warning image's drawable with the platform darker_gray color.
            StyleUtils.setColorMask(requireContext(), drawable, android.R.color.darker_gray)
        }

        val retryBtn = view.findViewById<View>(R.id.retry_btn)
        val noConnectionView = view.findViewById<View>(R.id.no_network)

        // The retry button and the no-network view both trigger a reload. debounce emits only
        // after one second without clicks, so taps at 0, 0.4 and 0.9 s produce one reload at about
        // 1.9 s. debounce delivers on a background scheduler, so observeOn moves the call back to
        // the main thread.
        Observable.merge(retryBtn.clicks(), noConnectionView.clicks())
            .debounce(1, TimeUnit.SECONDS)
            .observeOn(schedulerProvider.main())
            .subscribe {
                presenter.reloadData()
            }.addTo(disposable)

        // Registers for login-state changes that end in refreshAllUpVotesAfterLoggedStatusChanged;
        // the listener is removed again in onDestroyView.
        UpVoteManager.get().registerOnLoggedStatusChangedListeners(activity, this)
        // Registers with the current time; moderation events arrive in onStale, onRemoved,
        // onChanged and onUpdated.
        ModerationObserver.getInstance()
            .register(this, System.currentTimeMillis())

        // postBroadcastReceiver is a property initializer, so it already exists here even though
        // it is declared at the end of the class; it forwards completed edits to the presenter.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            postBroadcastReceiver,
            IntentFilter("BROADCAST_EDIT_POST_COMPLETED")
        )

        // Load the next page when the list is scrolled close to its end
        recyclerView?.positionInfo()
            ?.subscribe { info ->
                if (info.position > info.itemCount - 5) {
                    // The check runs on every position update. With 20 items, positions 16 to 19
                    // satisfy position > 15 and request the next page, so the request can repeat
                    // while the user stays near the end.
                    presenter.loadNextPage()
                }
            }?.addTo(disposable)

        // Applies the injected theme to the error pane, the no-connection pane and the progress
        // spinner.
        themeDecorator.decorateErrorView(animator.findViewById(R.id.error_layout))

        themeDecorator.decorateNoConnectionErrorView(animator.findViewById(R.id.no_network))

        themeDecorator.decorateProgressBar(view.findViewById(R.id.spinner))

        // The swipe layout was just assigned above, so this let always runs here.
        swipeRefreshLayout?.let {
            themeDecorator.decorateSwipeRefresh(it)
        }

        // The view is attached before the loaded-threads stream is subscribed. Each batch is
        // written to ThreadStateCache on the main thread, together with a flag telling whether it
        // is the first page.
        presenter.attachView(this)
        presenter.threadsLoadedObservable()
            .observeOn(schedulerProvider.main())
            .subscribe { loaded ->
                ThreadStateCache.updateThreads(this@ThreadListFragment, loaded.threads, loaded.firstPage)
            }.addTo(disposable)
    }

    override fun onResume() {
        // Runs on every resume, so vote state is checked against login changes made while the
        // fragment was not in front.
        super.onResume()
        UpVoteManager.get().updateUpVotesIfLoginStateChanged()
    }

    private fun onCreateComponent(topicSlug: String?) {
        (requireContext().applicationContext as SubcomponentBuilders)
            .getFragmentComponentBuilder(ThreadListFragment::class.java)
            .let { it as ThreadListFragmentComponent.Builder }
            .module(
                ThreadListFragmentComponent.ThreadListFragmentModule(
                    this,
                    DiscussionData(
                        siteId,
                        discussionDomain,
                        null,
                        null,
                        ThreadSource.CONSOLIDATED_APP_ANDROID
                    ),
                    theme,
                    topicSlug
                )
            )
            .build()
            .injectMembers(this)
    }

    /**
     * Registrations are removed before references are cleared. The adapter is detached because it
     * is injected and outlives the RecyclerView, and the presenter is detached last, before super.
     */
    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(postBroadcastReceiver)
        UpVoteManager.get().unregisterOnLoggedStatusChangedListeners(this)
        ModerationObserver.getInstance().unregister(this)
        disposable.clear()
        recyclerView?.adapter = null
        recyclerView = null
        coordinatorLayout = null
        viewAnimator = null
        swipeRefreshLayout = null
        presenter.detachView()
        super.onDestroyView()
    }

    /**
     * When offline, refreshData is skipped and the spinner is stopped here, because no result will
     * arrive; otherwise displayResult stops it.
     */
    override fun onRefresh() {
        DiscussionsTrackerUtil.pullToRefresh(
            TrackingBundle(DiscussionsTracker.TrackingScreen.POST_LIST)
        )
        if (NetworkUtils.isConnected(requireContext())) {
            presenter.refreshData()
        } else {
            swipeRefreshLayout?.isRefreshing = false
        }
    }

    /**
     * This fragment is passed for both trailing arguments; as FollowingAuthorizationCallback it
     * receives onThreadFollowRequestLogin and onUnauthorizedFollowRequest. Unfollow below follows
     * the same path.
     */
    override fun onThreadFollowClicked(thread: Thread) {
        DiscussionsTrackerUtil.follow(
            TrackingBundle(DiscussionsTracker.TrackingScreen.POST_LIST)
                .addPrefix(thread)
        )
        sessionManager.followingManager().follow(thread, this, this)
    }

    override fun onThreadUnfollowClicked(thread: Thread) {
        DiscussionsTrackerUtil.unfollow(
            TrackingBundle(DiscussionsTracker.TrackingScreen.POST_LIST)
                .addPrefix(thread)
        )
        sessionManager.followingManager().unfollow(thread, this, this)
    }

    /**
     * Tracks the vote as visual or regular depending on poll.isVisual, sends it for the current
     * user through voteHandler, and then stores the poll in ThreadStateCache under threadId;
     * postId is not used.
     */
    fun onThreadPollVoted(threadId: String, postId: String, poll: Poll, id: String) {
        val trackingBundle = TrackingBundle(DiscussionsTracker.TrackingScreen.POST_LIST)

        if (poll.isVisual) {
            DiscussionsTrackerUtil.voteInVisualPoll(trackingBundle)
        } else {
            DiscussionsTrackerUtil.voteInPoll(trackingBundle)
        }

        voteHandler.vote(siteId, poll.id, userStateAdapter.userId, id)
        ThreadStateCache.updatePoll(threadId, poll, this)
    }

    /**
     * Moderation state is owned by the session's moderation state manager; onReplyButtonClicked
     * also reads the locked flag from here.
     */
    override fun getModerationState(post: Post): ModerationStateManager.ModerationState {
        return sessionManager.moderationStateManager().getModerationState(post)
    }

    /**
     * Setting the target fragment lets the dialog reach this fragment's FilterCallback methods,
     * onSortTypeChanged and getSortType. It uses request code 0.
     */
    override fun onFilterClicked() {
        DiscussionsTrackerUtil.filtersButtonClicked(DiscussionsTracker.TrackingScreen.POST_LIST)

        FilterDialogFragment.newInstance(siteId, theme).apply {
            setTargetFragment(this@ThreadListFragment, 0)
        }.show(requireFragmentManager(), "tag")
    }

    /**
     * The new sort type is saved per site before reloading, so the presenter's reload can read it;
     * the list scrolls to the top first so the reloaded first page is in view.
     */
    override fun onSortTypeChanged(sortType: ThreadSortType, siteId: String) {
        threadsSortTypeStorage.saveSortType(sortType, siteId)
        scrollToTop()
        presenter.reloadData()
    }

    override fun getSortType(siteId: String): ThreadSortType {
        return threadsSortTypeStorage.getSortType(siteId)
    }

    override fun scrollToTop() {
        recyclerView?.scrollToTopOf(0)
    }

    override fun scrollToTop(position: Int) {
        recyclerView?.scrollToTopOf(position)
    }

    /**
     * The thread id doubles as the post id for tracking; navigation gets the same id plus the
     * thread's title.
     */
    override fun onThreadItemClicked(thread: Thread) {
        val postId = thread.threadId

        DiscussionsTrackerUtil.postCardTapped(
            postId,
            DiscussionsTracker.TrackingScreen.POST_LIST,
            DiscussionsTrackerUtil.getTrackingPrefix(thread)
        )

        onPostItemClickedListener.onPostItemClicked(
            requireContext(),
            discussionDomain,
            siteId,
            thread.threadId,
            thread.content.title,
            theme
        )
    }

    /**
     * The comment count comes from ThreadStateCache, keyed by the thread's postId, and falls back
     * to thread.postCount when the cache has none. The locked flag comes from the current
     * moderation state.
     */
    override fun onReplyButtonClicked(thread: Thread) {
        val postId = thread.threadId
        val commentsCount = ThreadStateCache.getCommentsCountOrDefault(thread.postId, thread.postCount)
        val isLocked = getModerationState(thread).isLocked

        onReplyButtonClickedListener.onReplyButtonClicked(
            requireContext(),
            discussionDomain,
            siteId,
            postId,
            commentsCount,
            DiscussionsTracker.TrackingScreen.POST_LIST,
            isLocked,
            theme
        )
    }

    override fun onUserProfileClicked(userId: String, username: String, avatarUrl: String?, badge: Badge?) {
        onUserProfileClickedListener.onUserProfileClicked(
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

    /**
     * Starts the share intent built from the share text, domain and thread id;
     * trackingActionPrefix is not used.
     */
    override fun onPostShared(trackingActionPrefix: String, threadId: String) {
        requireActivity().startActivity(
            DiscussionsIntentHelper.getThreadShareIntent(
                getString(R.string.post_share_text),
                discussionDomain,
                threadId
            )
        )
    }

    /**
     * Reached when following needs a login; the result returns through onActivityResult.
     */
    override fun onThreadFollowRequestLogin(thread: Thread) {
        DiscussionsTrackerUtil.landingModalOpened(TrackingBundle(DiscussionsTracker.TrackingScreen.POST_LIST))
        followLoginIntentHelper.startLoginActivity(this, thread)
    }

    /**
     * Logs the user out locally before handing the rejected follow or unfollow to the login
     * helper.
     */
    override fun onUnauthorizedFollowRequest(thread: Thread, isFollowAction: Boolean) {
        userStateAdapter.logout()
        followLoginIntentHelper.handleUnauthorizeFollowRequest(this, thread, isFollowAction)
    }

    override fun isThreadFollowed(thread: Thread): Boolean {
        return sessionManager.followingManager().isFollowed(thread)
    }

    /**
     * Only a successful follow login is handled, and the follow action is replayed through the
     * following manager.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (FollowLoginIntentHelper.isFollowLoginSuccessful(requestCode, resultCode)) {
            followLoginIntentHelper.handleFollowActionAfterLogin(
                data,
                sessionManager.followingManager(),
                DiscussionsTracker.TrackingScreen.POST_LIST,
                false,
                null
            )
        }
    }

    /**
     * position is not used; the method returns whatever UpVoteManager returns for these
     * parameters.
     */
    override fun onUpVoteClicked(post: Post, isUpVoted: Boolean, position: Int): Boolean {
        val upVoteParameters = UpVoteManager.UpVoteParameters(
            siteId,
            post.threadId,
            discussionDomain,
            post.postId,
            true,
            isUpVoted,
            DiscussionsTracker.TrackingScreen.POST_LIST,
            DiscussionsTrackerUtil.getTrackingPrefix(post)
        )

        return UpVoteManager.get().onUpVoteClicked(activity, this, upVoteParameters)
    }

    /**
     * Any login-state change reloads the whole list, so vote state is fetched again for the new
     * user.
     */
    override fun refreshAllUpVotesAfterLoggedStatusChanged() {
        presenter.reloadData()
    }

    /**
     * Rebinds every item without changing the list, so binders read fresh moderation state.
     */
    override fun onStale() {
        threadListAdapter.notifyItemRangeChanged(0, threadListAdapter.itemCount)
    }

    /**
     * Only items that are Thread instances whose postId equals firstPostId are rebound.
     */
    override fun onRemoved(firstPostId: String) {
        threadListAdapter.notifyMatchingItemChanged { it is Thread && it.postId == firstPostId }
    }

    /**
     * Events for other sites are ignored; for this site the thread is reported to the presenter as
     * removed.
     */
    override fun onChanged(siteId: String, threadId: String) {
        if (this.siteId != siteId) {
            return
        }
        presenter.notifyPostRemoved(threadId)
    }

    override fun onUpdated(siteId: String, firstPostId: String) {
        // not used
    }

    /**
     * Only tracks the tap; the menu itself is handled elsewhere.
     */
    override fun onMoreClicked(postId: String, position: Int) {
        DiscussionsTrackerUtil.morePostActions(
            postId,
            DiscussionsTracker.CardSource.POST,
            TrackingBundle(DiscussionsTracker.TrackingScreen.POST_LIST)
        )
    }

    /**
     * The post must be a Thread here, or the cast throws ClassCastException.
     */
    override fun onEditClicked(post: Post, position: Int) {
        onPostEditClickedListener.onEditButtonClicked(
            requireContext(),
            post as Thread,
            discussionDomain,
            TrackingBundle(DiscussionsTracker.TrackingScreen.POST_LIST),
            theme
        )
    }

    override fun onPostItemClicked(post: Post) {
        // do nothing
    }

    /**
     * The moderation request runs only if the user confirms the dialog.
     */
    override fun onReportClicked(post: Post, moderationType: ModerationType, position: Int) {
        DiscussionsTrackerUtil.postReport(TrackingBundle(DiscussionsTracker.TrackingScreen.POST_LIST))
        ReportConfirmationDialog.show(context, DiscussionsTracker.TrackingScreen.POST_LIST, true, false) { _, _ ->
            onModerationClicked(post, moderationType)
        }
    }

    /**
     * Approve, delete and lock differ only in which tracking call they make; all three go straight
     * to onModerationClicked.
     */
    override fun onApproveClicked(post: Post, moderationType: ModerationType, position: Int) {
        DiscussionsTrackerUtil.postApprove(TrackingBundle(DiscussionsTracker.TrackingScreen.POST_LIST))
        onModerationClicked(post, moderationType)
    }

    override fun onDeleteClicked(post: Post, moderationType: ModerationType, position: Int) {
        DiscussionsTrackerUtil.postModeration(moderationType, TrackingBundle(DiscussionsTracker.TrackingScreen.POST_LIST))
        onModerationClicked(post, moderationType)
    }

    override fun onLockClicked(post: Post, moderationType: ModerationType, position: Int) {
        DiscussionsTrackerUtil.postModeration(moderationType, TrackingBundle(DiscussionsTracker.TrackingScreen.POST_LIST))
        onModerationClicked(post, moderationType)
    }

    /**
     * The post is looked up among the presenter's loaded threads, and nothing happens if it is not
     * found. The operation carries the thread's ids and creator, plus the state taken from the
     * thread before the change. Snackbars are skipped when the view, and with it
     * coordinatorLayout, is already gone.
     */
    private fun onModerationClicked(post: Post, moderationType: ModerationType) {
        val thread = presenter.findThread(post.postId)
        if (thread != null) {
            sessionManager.moderationStateManager().onModerationClicked(
                activity,
                ModerationStateManager.ModerationOperation(
                    moderationType,
                    siteId,
                    true,
                    thread.threadId,
                    thread.postId,
                    thread.creator.id
                ),
                ModerationStateManager.ModerationState.from(thread),
                object : ModerationStateManager.OnDisplaySnackbarListener {
                    override fun displaySnackbarWithAction(
                        message: String,
                        actionLabel: String,
                        actionListener: View.OnClickListener
                    ) {
                        coordinatorLayout?.let {
                            PostListUtils.displayModerationSnackbar(it, message, actionLabel, actionListener, fontProvider)
                        }
                    }

                    override fun displaySnackbar(message: String) {
                        coordinatorLayout?.let {
                            Snackbar.make(it, message, Snackbar.LENGTH_SHORT).show()
                        }
                    }
                }
            )
        }
    }

    /**
     * Does nothing when the host activity is not a ToolbarActivity.
     */
    override fun collapseToolbar() {
        (activity as? ToolbarActivity)?.collapseToolbar(true)
    }

    /**
     * isThread is not used; every image opens through the same handler.
     */
    override fun onImageClicked(image: ContentImage, postId: String, isThread: Boolean) {
        onPostItemClickedListener.onDiscussionImageClicked(requireContext(), discussionDomain, postId, image.imageUrl)
    }

    /**
     * Unlike the component's DiscussionData, this one carries the thread id.
     */
    override fun onArticleTagsClicked(thread: Thread) {
        ArticleTagsLabelClickHandler.handleClick(
            this,
            thread,
            DiscussionData(siteId, discussionDomain, thread.threadId, null, ThreadSource.CONSOLIDATED_APP_ANDROID),
            theme,
            TrackingBundle(DiscussionsTracker.TrackingScreen.POST_LIST)
        )
    }

    /**
     * Rebinds the whole list without replacing its data.
     */
    override fun rebindAllItems() {
        threadListAdapter.notifyDataSetChanged()
    }

    /**
     * Any result stops a running refresh spinner. Items replaces the adapter data with a copy and
     * shows the list pane only if another pane is showing. Error and NoConnection switch panes.
     * ErrorMessage keeps the current pane and shows a toast that depends on connectivity at
     * display time.
     */
    override fun displayResult(result: ThreadListResult) {
        if (swipeRefreshLayout?.isRefreshing == true) {
            swipeRefreshLayout?.isRefreshing = false
        }
        when (result) {
            is ThreadListResult.Items -> {
                threadListAdapter.call(result.items.toList())
                if (viewAnimator?.displayedChild != VIEW_RECYCLER) {
                    viewAnimator?.displayedChild = VIEW_RECYCLER
                }
            }
            is ThreadListResult.Error -> {
                viewAnimator?.displayedChild = VIEW_ERROR
            }
            is ThreadListResult.NoConnection -> {
                viewAnimator?.displayedChild = VIEW_NO_CONNECTION
            }
            is ThreadListResult.ErrorMessage -> {
                val errorMessage = if (NetworkUtils.isConnected(requireContext())) {
                    R.string.loading_error
                } else {
                    R.string.connection_offline
                }
                Toast.makeText(
                    requireContext(),
                    errorMessage,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Creating a thread is delegated to the listener resolved in onAttach.
     */
    override fun createNewThread() {
        onNewThreadClickListener.onNewThreadClick()
    }

    /**
     * Reloads the list and passes the new post id to the presenter.
     */
    override fun onNewThreadCreated(postId: String) {
        presenter.reloadData(postId)
    }

    override fun openWikiArticle(title: String) {
        onPostItemClickedListener.onWikiArticleClicked(requireContext(), siteId, discussionDomain, title)
    }

    /**
     * Cancels the countdown end animation so it does not keep running while paused.
     */
    override fun onPause() {
        animatorSet?.cancel()
        super.onPause()
    }

    /**
     * Does nothing when detached from the activity; the started set is kept so that onPause can
     * cancel it.
     */
    override fun runCountdownEndAnimations(siteId: String) {
        activity?.let {
            animatorSet = EndStateAnimationFactory.playEndState(it, siteId)
            animatorSet?.start()
        }
    }

    /**
     * Tells whether the fragment is currently visible to the user.
     */
    override fun isVisibleToUser(): Boolean {
        // Both conditions must hold: a resumed fragment whose visibility hint is false counts as
        // hidden.
        return userVisibleHint && isResumed
    }

    /**
     * Both featured-article actions are delegated to the injected click handler with the current
     * context.
     */
    override fun openFeaturedArticle(raw: Map<String, Any>, sourceUrl: String) {
        featuredArticlesClickHandler.openItem(requireContext(), raw, sourceUrl)
    }

    override fun openFeaturedArticleAttribution(url: String) {
        featuredArticlesClickHandler.openAttribution(requireContext(), url)
    }

    /**
     * Each completed edit broadcast is passed to the presenter, which updates the matching thread.
     */
    private val postBroadcastReceiver = object : EditPostBroadcastReceiver() {
        override fun onEditedPostReceived(response: EditPostPayload) {
            presenter.notifyPostEdited(response)
        }
    }
}
