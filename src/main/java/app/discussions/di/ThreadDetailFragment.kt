/*
 * Shows one discussion thread and its replies in a RecyclerView, with a reply bar placed in the
 * host activity's bottom container and a share item in the options menu. Arguments read in
 * onCreate fix the site, the thread, an optional target post and one-shot actions. onViewCreated
 * either restores posts from the post cache or starts loadThread, whose page goes through
 * applyThreadPage and then onReadyForUserAction, which runs any pending edit, reply, upvote or
 * scroll request. Paging keeps two cursors: previousPage extends the list at its end through
 * loadThread, while nextPage feeds startLoadingNextPage, which prepends. Vote, moderation and
 * edit-broadcast listeners registered in onViewCreated are released in onDestroyView, and the
 * adapter reports votes, moderation, follows and sharing back through the implemented listener
 * interfaces.
 */
package app.discussions.di

import app.auth.LoginNavigator
import com.cydanix.discussions.user.UserStateAdapter
import app.discussions.analytics.ThreadListAnalyticsViewModel
import app.tracking.SiteIdentity
import app.tracking.TrackingContext
import android.animation.AnimatorSet
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ViewAnimator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core2.ScopedFragment
import viewmodel.BlockViewModel
import app.discussions.util.showBlockUserConfirmation
import app.discussions.util.isBlocked
import com.cydanix.discussions.data.PostAction
import com.cydanix.discussions.cache.Cache
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.common.base.Objects
import com.google.common.base.Strings
import com.cydanix.commons.recycler.layoutmanager.ScrollingLinearLayoutManager
import com.cydanix.discussions.api.response.PostListResponseDTO
import com.cydanix.discussions.data.PostCreator
import com.cydanix.discussions.data.ModerationType
import com.cydanix.discussions.data.Poll
import com.cydanix.discussions.data.hasAnswerImages
import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.ThreadSource
import com.cydanix.discussions.data.UserBadge
import com.cydanix.discussions.post.reply.ReplyActivity
import com.cydanix.discussions.view.AvatarView
import common.Sanitizer
import threadmenu.ThreadMenuNavigator
import com.midelin.app.R
import app.ui.extensions.addTo
import com.cydanix.commons.extensions.getOptionalBoolean
import app.ui.extensions.getStringOrThrow
import app.discussions.util.SnackbarHelper
import app.discussions.util.PostUtils.indexOfPost
import app.extensions3.safelyCollectFlow
import androidx.lifecycle.Lifecycle
import com.cydanix.commons.listeners.BottomContainerCallback
import com.cydanix.commons.listeners.CoordinatorLayoutCallback
import app.host.ThreadHostCallback
import app.moderation.ModerationObserver
import app.moderation.ThreadStateCache
import app.moderation.ModerationController
import discussions.follow.FollowLauncher
import discussions.follow.ThreadFollowManager
import com.cydanix.discussions.helper.DiscussionsIntentHelper
import app.discussions.actions.VoteManager
import app.discussions2.ThreadMapper
import app.discussions.navigation.ModerationStateProvider
import app.discussions.navigation.ProfileNavigator
import app.discussions.navigation.ThreadOpener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import discussions.model.PostListResponse
import polls.PollRepository
import postactions.PostActionListener
import com.cydanix.discussions.post.postlist.adapter.PostViewHolder.OnPostOptionClickListener as ThreadOptionListener
import app.discussions.navigation.SelectionListener
import discussions.thread.CounterBinder
import com.cydanix.discussions.view.EndStateAnimationFactory
import com.cydanix.discussions.shared.exception.ThreadNotFoundException
import com.cydanix.commons.extensions.scrollToTopOf
import com.cydanix.commons.utils.StyleUtils
import com.cydanix.discussions.post.postlist.PostListTitleProvider
import app.discussions.postlist.LoadMoreListener
import app.discussions.postlist.PostListAdapter
import app.discussions.postlist.ThreadViewListener
import com.cydanix.discussions.notification.DiscussionNotificationEventHandler
import com.cydanix.discussions.receiver.EditPostBroadcastReceiver
import com.cydanix.discussions.data.EditPostData
import com.cydanix.discussions.data.PostCreatorMapper
import app.discussions2.SectionsParser
import discussion.sections.Section
import app.discussions.DiscussionsTrackingViewModel
import app.discussions.tracking2.DiscussionsTrackingData
import app.discussions.tracking2.OpenSource
import com.cydanix.discussions.view.opengraph.OpenGraphTypeResolver
import app.extensions3.showConfirmDialog
import com.cydanix.discussions.post.ImageLoader
import social.api.DiscussionApi
import discussion.threads.DeletedPostsPreferences
import retrofit2.Response
import com.midelin.core.scheduler.SchedulerProvider
import session.SessionManager
import com.cydanix.discussions.post.FontProvider
import discussion.theme.DiscussionTheme
import discussions.follow.FollowCallback
import app.discussions.tracking.DiscussionsTracker
import app.discussions.tracking.TrackingBundle
import com.cydanix.commons.utils.NetworkUtils
import app.core.ToastPresenter
import app.core.ViewAnimatorUtils
import com.jakewharton.rxbinding3.view.clicks

/**
 * Fragment showing a discussion thread together with its replies
 */
class ThreadDetailFragment : ScopedFragment(R.layout.fragment_thread_detail), ThreadViewListener,
    PostActionListener, ThreadOptionListener, SelectionListener, VoteManager.Listener,
    SwipeRefreshLayout.OnRefreshListener, ModerationObserver.ModerationListener,
    FollowCallback, ModerationStateProvider,
    LoadMoreListener {
    private val userProfileNavigator: ProfileNavigator by inject()
    private val threadNavigator: ThreadOpener by inject()
    private val pushNotificationHandler: DiscussionNotificationEventHandler by inject()
    private val sessionManager: SessionManager by inject()
    /**
     * Holds the loaded posts under cacheKey. onSaveInstanceState writes them here, and
     * onViewCreated reads them back only when the view is recreated with saved state.
     */
    private val postCache: Cache<Post> by inject(named("post_cache"))
    private val userStateAdapter: UserStateAdapter by inject()
    private val loginNavigator: LoginNavigator by inject()
    private val followLauncher: FollowLauncher by inject()
    private val followManager: ThreadFollowManager by inject()
    private val moderationController: ModerationController by inject()
    private val imageLoader: ImageLoader by inject()
    /**
     * The lazy injection resolves on first use, so discussionDomain must be assigned before
     * discussionApi is touched, or the lateinit read throws.
     */
    private val discussionApi: DiscussionApi by inject { parametersOf(discussionDomain) }
    private val fontProvider: FontProvider by inject()
    private val siteTitleProvider: PostListTitleProvider by inject()
    private val pollRepository: PollRepository by inject()
    /**
     * This field lives as long as the fragment instance, so the adapter and its items outlive a
     * destroyed view. onViewCreated depends on that when it finds a non-empty list and shows
     * content without loading again.
     */
    private val postListAdapter: PostListAdapter by inject()
    private val deletedPostsPreferences: DeletedPostsPreferences by inject()
    private val threadMapper: ThreadMapper by inject()
    private val sectionsParser: SectionsParser by inject()
    private val schedulers: SchedulerProvider by inject()
    private val toaster: ToastPresenter by inject()
    /**
     * onCreate fills this shared object, through setupListenersForTheme, with this fragment's
     * identifiers, theme and callbacks.
     */
    private val threadViewState: ThreadViewState by inject()
    private val trackingViewModel: DiscussionsTrackingViewModel by viewModel()
    /**
     * Created lazily from siteId and discussionDomain, so both must already be assigned in
     * onCreate before the first tracking call reaches this view model.
     */
    private val postAnalytics: ThreadListAnalyticsViewModel by viewModel {
        parametersOf(TrackingContext("thread_screen", SiteIdentity(siteId, discussionDomain)))
    }
    private val blockUserViewModel: BlockViewModel by viewModel()

    /**
     * Computed once per fragment instance, at its first read in onViewCreated. It is the
     * responseTimestamp of item 0 if the adapter holds items at that moment, otherwise 0. Later
     * views of the same instance reuse this first value.
     */
    private val latestTimestamp: Long by lazy {
        if (postListAdapter.itemCount > 0) {
            postListAdapter.getItem(0).responseTimestamp
        } else {
            0L
        }
    }

    /**
     * Plays the end-state animation only when an activity exists, no animation has started yet and
     * the fragment is added and resumed. The animating flag set here stops a second countdown end
     * from starting another animation.
     */
    private val countdownEndCallback: (CounterBinder.CounterTrackingData) -> Unit = { counterTrackingData ->
        val activity = getActivity()
        if (activity != null && !animating && isAddedAndResumed) {
            animatorSet = EndStateAnimationFactory.playEndState(activity, siteId)?.also { it.start() }
            animating = true
            // justEnded selects the tracking event. A countdown that just finished is tracked as a
            // finish; otherwise only the animation is tracked as seen.
            if (counterTrackingData.justEnded) {
                DiscussionsTracker.trackCountdownFinishObserved(DiscussionsTracker.TrackingScreen.POST_DETAIL, siteId)
            } else {
                DiscussionsTracker.trackCountdownAnimationObserved(DiscussionsTracker.TrackingScreen.POST_DETAIL, siteId)
            }
        }
    }

    // Key under which the loaded posts are cached across state restoration
    private val cacheKey: String by lazy {
        // Guava's Objects.hashCode combines the class name, siteId and threadId into one int, so
        // reopening the same thread in this fragment class gives the same key. Because it is lazy,
        // siteId and threadId must be set before the first read.
        Objects.hashCode(javaClass.simpleName, siteId, threadId).toString()
    }

    private lateinit var viewAnimator: ViewAnimator
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var coordinatorLayout: CoordinatorLayout
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var bottomActionBar: View
    /**
     * Cursor to the page that continues the list at its end. It is set from page.pageToken in
     * applyThreadPage, and hasMorePages is true only while it is non-empty. An empty value makes
     * loadItemsObservable fetch the first page.
     */
    private var previousPage: String? = null
    /**
     * Link for startLoadingNextPage, whose results are prepended. It is set only from the first
     * page and after each such load, and isLoadMoreEnabled reports whether it is non-empty.
     */
    private var nextPage: String? = null
    private var fromPush = false
    private lateinit var siteId: String
    private lateinit var threadId: String
    private var postId: String? = null
    private lateinit var discussionDomain: String
    private lateinit var theme: DiscussionTheme
    private var threadTitle: String? = null
    /**
     * When true, the next applied page scrolls to the last item and shows a reply-added snackbar,
     * and then clears the flag.
     */
    private var justAddedReply = false
    private var threadMenuItem: MenuItem? = null
    /**
     * Makes the scroll to the target post happen only once. It is saved in the instance state so
     * that a restored view does not scroll again.
     */
    private var presentedUserPost = false
    /**
     * Bottom padding given to the list while the reply bar is visible, so the last items are not
     * drawn under the bar.
     */
    private var bottomBarHeight = 0
    private var animating = false
    /**
     * Set while loadThread has a request in flight. checkLoadMore reads it so that scrolling does
     * not start overlapping page loads.
     */
    private var loading = false
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private var animatorSet: AnimatorSet? = null
    private lateinit var trackingBundle: TrackingBundle
    /**
     * Kept apart from disposables so that loadThread can cancel only the previous load before it
     * starts a new one, which lets only the newest response reach applyThreadPage.
     */
    private var loadDisposable: io.reactivex.disposables.Disposable? = null

    /**
     * Receives the local broadcast sent when an edit completes elsewhere and applies the edited
     * content to the matching loaded post.
     */
    private val editPostReceiver = object : EditPostBroadcastReceiver() {
        override fun onEditedPostReceived(response: EditPostData) {
            applyEditPostResponse(response)
        }
    }

    private val isAddedAndResumed: Boolean get() = isAdded() && isResumed()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order matters: the fields read here are used by setupListenersForTheme and by the
        // lazy values cacheKey, discussionApi and postAnalytics, so they must be assigned first.
        // getStringOrThrow makes siteId, threadId and discussionDomain required arguments.
        fromPush = getArguments().getOptionalBoolean("fromPush", false)
        trackingBundle = TrackingBundle(DiscussionsTracker.TrackingScreen.POST_DETAIL).withPushNotification(fromPush)
        siteId = getArguments().getStringOrThrow("siteId")
        threadId = getArguments().getStringOrThrow("threadId")
        postId = getArguments()?.getString("postId")
        discussionDomain = getArguments().getStringOrThrow("discussionDomain")
        // Honoured only on a fresh creation. A restore from saved state does not replay the
        // scroll-to-latest and snackbar.
        justAddedReply = savedInstanceState == null && getArguments().getOptionalBoolean("just_added_reply")
        // The cast is to a non-null DiscussionTheme, so a missing theme argument throws here.
        theme = getArguments()?.getParcelable<DiscussionTheme>("theme") as DiscussionTheme
        setupListenersForTheme(theme)
        postListAdapter.setListener(this)
        setHasOptionsMenu(true)
        // Restoring this cursor lets the next loadThread continue from the saved page instead of
        // refetching the first one.
        previousPage = savedInstanceState?.getString("previous_page")

        // The open is tracked only when an entry point was passed. newPostInstance and
        // newThreadInstance both put it, but it may be null.
        val entryPoint = getArguments()?.getSerializable("entry_point") as OpenSource?
        if (entryPoint != null) {
            trackingViewModel.trackPostOpened(DiscussionsTrackingData.DiscussionsPostOpenTracking(siteId, discussionDomain, entryPoint))
        }
    }

    private fun setupListenersForTheme(theme: DiscussionTheme) {
        // A null postId here means the thread is opened without a target post.
        threadViewState.discussionData = DiscussionData(siteId, discussionDomain, threadId, postId,
            ThreadSource.CONSOLIDATED_APP_ANDROID)
        threadViewState.isDisplayed = fromPush
        threadViewState.theme = theme
        threadViewState.threadOptionListener = this
        threadViewState.postTracking = this
        threadViewState.moderationStateProvider = this
        threadViewState.countdownEndCallback = countdownEndCallback
        // Adapts the poll-vote callback to voteInPoll, which tracks the vote, sends it and updates
        // ThreadStateCache.
        threadViewState.onThreadPollVoted = { threadId, postId, poll, id ->
            voteInPoll(threadId, postId, poll, id)
        }
        threadViewState.loadMore = this
        threadViewState.fragment = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutInflater = LayoutInflater.from(requireContext())

        // The reply bar is inflated and added before the list is set up, so bottomBarHeight is
        // known by the time updateBottomBarVisibility pads the list.
        addBottomActionBar(layoutInflater)

        recyclerView = view.findViewById(R.id.post_list_recycler_view)
        recyclerView.isFocusable = false
        recyclerView.setAdapter(postListAdapter)
        recyclerView.setLayoutManager(ScrollingLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false))
        // If coming back from configuration change
        if (savedInstanceState != null) {
            // Posts come back from postCache, not from the Bundle. When the cache has nothing for
            // cacheKey, the list stays empty and the state check below starts a fresh load.
            val savedPosts = loadSavedPosts()
            if (savedPosts != null && savedPosts.isNotEmpty()) {
                postListAdapter.setItems(savedPosts)
                postListAdapter.setFooterEnabled(hasMorePages())
                // After a restore while offline, the retry control is shown so the user can reload
                // once the connection returns.
                postListAdapter.setRetryVisible(!NetworkUtils.isConnected(requireContext()))
            }
        }

        // Every scroll-state change checks whether the end of the list is near enough to fetch the
        // page named by previousPage.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                checkLoadMore()
            }
        })

        // A title saved with the instance state wins over the title argument, because an edit to
        // the thread may have changed it.
        threadTitle = savedInstanceState?.getString("thread_title") ?: getArguments()?.getString("thread_title")

        // The fragment's context must implement CoordinatorLayoutCallback. Snackbars and app bar
        // collapsing use that shared layout, not this fragment's view.
        coordinatorLayout = (requireContext() as CoordinatorLayoutCallback).coordinatorLayout
        appBarLayout = coordinatorLayout.findViewById(R.id.app_bar_layout)

        viewAnimator = view.findViewById(R.id.view_animator_post_list)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.setColorSchemeResources(R.color.refresh_progress)
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.refresh_background)

        val errorImageView = view.findViewById<ImageView>(R.id.no_network_image)
        StyleUtils.setColorMask(requireContext(), errorImageView.drawable, android.R.color.darker_gray)
        val errorLayoutClicks = view.findViewById<View>(R.id.error_layout).clicks()
        // Taps on either the error view or the no-network view restart the load from the first
        // page.
        io.reactivex.Observable.merge(errorLayoutClicks, view.findViewById<View>(R.id.no_network).clicks())
            .subscribe { attemptLoadThreadFromStart() }
            .addTo(disposables)

        // In both branches a non-empty adapter shows content straight away, whether it came from
        // the cache or survived with this fragment instance, and an empty one triggers a full
        // load.
        if (savedInstanceState != null) {
            nextPage = savedInstanceState.getString("nextPage")
            presentedUserPost = savedInstanceState.getBoolean("presentedUserPost")
            if (!postListAdapter.isItemListEmpty()) {
                showState(VIEW_INDEX_LOADING_CONTENT)
            } else {
                attemptLoadThreadFromStart()
            }
        } else if (!postListAdapter.isItemListEmpty()) {
            showState(VIEW_INDEX_LOADING_CONTENT)
        } else {
            attemptLoadThreadFromStart()
        }

        // These registrations are released in onDestroyView, so they are tied to the view's
        // lifetime, not to the fragment's.
        VoteManager.getInstance().register(getActivity(), this)
        // Passes latestTimestamp, which is computed on this first read from the items present now.
        ModerationObserver.getInstance().register(this, latestTimestamp)
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(editPostReceiver, IntentFilter("BROADCAST_EDIT_POST_COMPLETED"))

        // Any update to the blocked-user list reloads the thread from the start, while the
        // lifecycle is at least CREATED.
        safelyCollectFlow(blockUserViewModel.blockedUsersUpdates(), Lifecycle.State.CREATED) { attemptLoadThreadFromStart() }
    }

    private fun addBottomActionBar(layoutInflater: LayoutInflater) {
        bottomBarHeight = getResources().getDimensionPixelSize(R.dimen.bottom_action_bar_height)
        // The result of getActivity() must implement BottomContainerCallback; the bar is added to that
        // container rather than to this fragment's view.
        val bottomContainer = (getActivity() as BottomContainerCallback).bottomContainer
        // Inflated with attachToRoot false and added to the host's bottom container below, so
        // onDestroyView must remove it from that container itself.
        bottomActionBar = layoutInflater.inflate(R.layout.thread_bottom_action_bar, bottomContainer, false)
        val writeReplyView: EditText = bottomActionBar.findViewById(R.id.write_reply)
        styleWriteReplyField(writeReplyView)
        writeReplyView.setOnClickListener { onWriteReplyClick() }
        val userAvatar = bottomActionBar.findViewById<AvatarView>(R.id.user_avatar)
        userAvatar.setOnClickListener { onAvatarClick() }
        // A logged-out user gets a null avatar URL, so AvatarView draws its default.
        userAvatar.setAvatar(if (userStateAdapter.isUserLoggedIn()) userStateAdapter.avatarUrl else null,
            AvatarView.AvatarSize.SMALL_30, imageLoader, true)
        bottomContainer.addView(bottomActionBar)
    }

    private fun onWriteReplyClick() {
        DiscussionsTracker.trackStartReplyFromPost(threadId, trackingBundle)
        startThreadReply()
    }

    private fun onAvatarClick() {
        // Tapping the avatar does nothing for a logged-out user. For a logged-in user it opens
        // their own profile without a badge.
        if (userStateAdapter.isUserLoggedIn()) {
            DiscussionsTracker.trackProfileTapped(userStateAdapter.userId, threadId, trackingBundle)
            onUserClicked(userStateAdapter.userId, userStateAdapter.username,
                userStateAdapter.avatarUrl, null)
        }
    }

    private fun showState(viewIndex: Int) {
        showAnimatedState(viewIndex)
    }

    private fun showAnimatedState(viewIndex: Int) {
        ViewAnimatorUtils.switchChild(viewAnimator, getActivity() as ThreadHostCallback?, 1, viewIndex)
    }

    /**
     * Shows the loading row, requests the page at nextPage and prepends its posts. A failed or
     * empty response turns into an error, so the adapter shows its retry state.
     */
    private fun startLoadingNextPage() {
        postListAdapter.showLoading()
        discussionApi.getPostsByUrl(nextPage, false)
            .map { response: Response<PostListResponseDTO> ->
                val dto = response.body()
                if (response.isSuccessful && dto != null) {
                    threadMapper.toThread(dto)
                } else {
                    throw io.reactivex.exceptions.Exceptions.propagate(ThreadNotFoundException(String.format("Load more for %s failed", nextPage)))
                }
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe({ page ->
                nextPage = page.nextLink
                // nextPage is advanced before the posts are prepended, so the next load-more
                // request goes on from the new link.
                applyListUpdate(page)
            }, {
                postListAdapter.showRetryState()
            })
            .addTo(disposables)
    }

    /**
     * Targets the post given by postId, or item 0 (the thread) when there is none. A postId that
     * is not in the loaded list yields a negative index, and then nothing happens.
     */
    private fun editPostOrUpvote() {
        val index = if (postId != null) indexOfPost(postListAdapter.getItems(), postId) else 0
        if (index >= 0) {
            val post = postListAdapter.getItem(index)
            if (userStateAdapter.isUserLoggedIn()) {
                // Only the post's own author, with the canEdit permission, gets the editor. Other
                // logged-in users get no action.
                if (userStateAdapter.userId == post.creator.id && post.permissions.canEdit()) {
                    onEditRequested(post, index)
                }
            } else {
                // A logged-out user is sent to log in. onActivityResult calls this method again
                // when LOGIN_REQUEST_ID comes back with RESULT_OK.
                startActivityForResult(loginNavigator.getLoginIntent(requireActivity()), LOGIN_REQUEST_ID)
            }
        }
    }

    private fun upvoteTargetPost() {
        val index = if (postId != null) indexOfPost(postListAdapter.getItems(), postId) else 0
        if (index >= 0) {
            val post = postListAdapter.getItem(index)
            // The cached ThreadStateCache state overrides the post's own upvoted flag. The vote is
            // sent only when neither shows an upvote, so repeating the request does not toggle the
            // vote off.
            if (!(ThreadStateCache.getState(post.postId)?.isUpVoted ?: post.userActions.upvoted)) {
                requestVote(post, true, index == 0, DiscussionsTracker.TrackingScreen.POST_DETAIL)
            }
        }
    }

    /**
     * The bar and the list padding change together. Hiding the bar without removing the padding
     * would leave an empty strip at the bottom of the list.
     */
    private fun updateBottomBarVisibility() {
        val show = canShowBottomBar()
        if (show) {
            bottomActionBar.visibility = View.VISIBLE
            recyclerView.setPadding(0, 0, 0, bottomBarHeight)
        } else {
            bottomActionBar.visibility = View.GONE
            recyclerView.setPadding(0, 0, 0, 0)
        }
    }

    private fun updateMenuItemVisibility() {
        threadMenuItem?.let { it.isVisible = canShowMenuItem() }
    }

    /**
     * Edits for posts not in the loaded list are ignored. Found posts get their sections rebuilt
     * from the edited title, JSON model and attachments before they are replaced.
     */
    private fun applyEditPostResponse(response: EditPostData) {
        val index = indexOfPost(postListAdapter.getItems(), response.postId)
        if (index >= 0) {
            val oldPost = postListAdapter.getItem(index)
            val lastEditedBy = response.lastEditor?.let { PostCreatorMapper.map(it) }
            val contentItems = sectionsParser.parse(response.title, response.jsonModel,
                response.threadId, response.postId, response.attachments)
            // The thread needs the wider update, because its title, category and tags can also
            // change and the screen title follows them.
            if (oldPost is Thread) {
                applyThreadUpdate(response, contentItems, index, oldPost, lastEditedBy)
            } else {
                val updatedPost = oldPost.with(contentItems, response.jsonModel, response.attachments, lastEditedBy)
                postListAdapter.replaceItem(index, updatedPost)
            }
        }
    }

    /**
     * Applies a loaded page. With reload true the list is cleared first, so refreshed content
     * replaces the old rows instead of being appended to them. The thread row and title are set
     * only when the list is empty, so later pages only add replies.
     */
    private fun applyThreadPage(page: PostDetailData, reload: Boolean) {
        previousPage = page.pageToken
        if (reload) {
            postListAdapter.reset()
        }

        if (postListAdapter.isItemListEmpty()) {
            val thread = page.thread
            postListAdapter.replaceWithThread(thread)
            threadTitle = thread.content.title
            updateTitle()
        }

        postListAdapter.appendItems(page.posts)
        postListAdapter.setFooterEnabled(hasMorePages())
        postListAdapter.setRetryVisible(false)
        // Stores the thread in ThreadStateCache, which upvoteTargetPost and voteInPoll also
        // consult, so cached vote state follows the freshly loaded thread.
        ThreadStateCache.updateThread(page.thread)
        showState(VIEW_INDEX_LOADING_CONTENT)
        if (justAddedReply) {
            justAddedReply = false
            // Posted so that the scroll runs after the RecyclerView has laid out the rows that
            // were just appended.
            recyclerView.post { scrollToLatest() }
            Snackbar.make(coordinatorLayout, getString(R.string.reply_added), Snackbar.LENGTH_LONG).show()
        } else {
            updateBottomBarVisibility()
        }

        updateMenuItemVisibility()

        // After a reload the first page may not fill the screen, so checkLoadMore can chain the
        // next page without waiting for a scroll.
        if (reload) {
            checkLoadMore()
        }
    }

    private fun scrollToLatest() {
        // Scrolls to the last adapter item and collapses the app bar with an animation.
        recyclerView.scrollToTopOf(postListAdapter.itemCount - 1)
        appBarLayout.setExpanded(false, true)
    }

    private fun hasMorePages(): Boolean {
        return !Strings.isNullOrEmpty(previousPage)
    }

    /**
     * Both the bar and the share item depend on item 0, the thread. The bar needs the thread
     * neither hidden nor pinned, while canShowMenuItem only needs it not hidden.
     */
    private fun canShowBottomBar(): Boolean {
        if (postListAdapter.itemCount == 0) {
            return false
        }
        val moderationState = moderationController.getStateFor(postListAdapter.getItem(0))
        return !moderationState.isHidden() && !moderationState.isPinned()
    }

    private fun canShowMenuItem(): Boolean {
        return postListAdapter.itemCount > 0 &&
                !moderationController.getStateFor(postListAdapter.getItem(0)).isHidden()
    }

    /**
     * Clears the adapter but not previousPage, so loadItemsObservable fetches the first page only
     * when previousPage is already empty. Reply results and the refresh paths clear it before
     * calling.
     */
    private fun attemptLoadThreadFromStart() {
        if (NetworkUtils.isConnected(requireContext())) {
            showState(VIEW_INDEX_LOADING)
            postListAdapter.reset()
            loadThread()
        } else {
            showState(VIEW_INDEX_NO_NETWORK)
        }
    }

    private fun loadThread(update: Boolean = false) {
        // Offline, no request is made. The retry control appears and the loading flag stays
        // unchanged.
        if (!NetworkUtils.isConnected(requireActivity())) {
            postListAdapter.setRetryVisible(true)
            return
        }

        loading = true
        postListAdapter.setRetryVisible(false)
        loadDisposable?.dispose()
        loadDisposable = loadItemsObservable()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe({ page ->
                loading = false
                applyThreadPage(page, update)
                // Pending user actions run only while the fragment is still attached and not being
                // removed, because they start activities and scroll views.
                if (isAdded() && !isRemoving()) {
                    onReadyForUserAction()
                }
            }, { error ->
                loading = false
                postListAdapter.setRetryVisible(true)
                handleLoadError(error)
            })
    }

    private fun loadItemsObservable(): io.reactivex.Observable<PostDetailData> {
        // The first-page decision is taken once, when the observable is built, and is captured for
        // the map step below.
        val isFirstPage = TextUtils.isEmpty(previousPage)
        return io.reactivex.Observable.just(isFirstPage)
            .flatMap { it: Boolean ->
                if (it) {
                    // Both cursors are cleared before the first page is fetched. previousPage then
                    // comes back from the page token, and nextPage from the link set below.
                    nextPage = null
                    previousPage = null
                    // A target post takes priority. The thread is then fetched around that post,
                    // and threadId is only required when postId is empty.
                    if (!TextUtils.isEmpty(postId)) {
                        discussionApi.getThreadByPostId(siteId, postId, "20", deletedPostsPreferences.getHideDeletedPosts(siteId))
                    } else {
                        check(!TextUtils.isEmpty(threadId)) {
                            "Individual thread intent should contain threadId or postId"
                        }
                        discussionApi.getThread(siteId, threadId, "20", deletedPostsPreferences.getHideDeletedPosts(siteId))
                    }
                } else {
                    // Later pages are fetched from the URL kept in previousPage.
                    discussionApi.getPostsByUrl(previousPage, false)
                }
            }
            .map { response: Response<PostListResponseDTO> ->
                val dto = response.body()
                if (response.isSuccessful && dto != null) {
                    val page = threadMapper.toThread(dto)
                    // Only the first page sets nextPage. Continuation pages leave the prepend link
                    // as it is.
                    if (isFirstPage) {
                        nextPage = page.nextLink
                    }
                    PostDetailData(page)
                } else {
                    // handleLoadError tests throwable.cause for ThreadNotFoundException, so the
                    // error thrown here must keep it as its cause. Any unsuccessful response or
                    // empty body, not only a missing thread, is then reported through
                    // notifyThreadNotFound.
                    throw io.reactivex.exceptions.Exceptions.propagate(ThreadNotFoundException(String.format("Thread with id %s not found", threadId)))
                }
            }
    }

    /**
     * Sends the vote through the shared VoteManager with this fragment as listener and returns
     * VoteManager's boolean result to the caller.
     */
    private fun requestVote(
        post: Post,
        isUpVoted: Boolean,
        isThread: Boolean,
        trackingContext: DiscussionsTracker.TrackingScreen
    ): Boolean {
        val postLabel = DiscussionsTracker.buildTrackingPrefix(post, fromPush)
        val request = VoteManager.VoteRequest(siteId, post.threadId, discussionDomain, post.postId,
            isThread, isUpVoted, trackingContext, postLabel)
        return VoteManager.getInstance().vote(getActivity(), this, request)
    }

    /**
     * A missing thread is reported to ModerationObserver as a change for this site and thread, and
     * onChanged here handles that pair by showing the deleted state.
     */
    private fun handleLoadError(throwable: Throwable) {
        val isThreadNotFound = throwable.cause is ThreadNotFoundException
        if (isThreadNotFound) {
            ModerationObserver.getInstance().notifyChanged(siteId, threadId)
        } else {
            // During a pull-to-refresh the current list stays. The spinner stops and no error
            // screen replaces the content.
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false)
                return
            }
            // The full-screen error or no-network state is shown only when there is nothing to
            // display. Otherwise the retry control set in loadThread is enough.
            if (postListAdapter.itemCount == 0) {
                showState(if (!NetworkUtils.isConnected(requireContext())) VIEW_INDEX_NO_NETWORK else VIEW_INDEX_ERROR)
            }
        }
    }

    private fun applyListUpdate(page: PostListResponse) {
        // The page's reversed post list is prepended, so the oldest of the new posts ends up at
        // the top.
        postListAdapter.prependItems(page.reversedPostList)
    }

    private fun moderatePost(post: Post, moderationType: ModerationType, isThread: Boolean) {
        // PostAction.valueOf(moderationType.name) requires every ModerationType used here to have
        // a PostAction constant of the same name, or valueOf throws IllegalArgumentException.
        moderationController.moderate(getActivity(),
            ModerationController.ModerationRequest(PostAction.valueOf(moderationType.name), siteId, isThread,
                threadId, post.postId, post.creator.id), ModerationController.ModerationStatus.fromPost(post),
            object : ModerationController.ModerationView {
                override fun showMessage(message: String) {
                    Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_SHORT).show()
                }

                override fun showAction(
                    message: String,
                    actionLabel: String,
                    actionListener: View.OnClickListener
                ) {
                    SnackbarHelper.makeSnackbar(coordinatorLayout, message, actionLabel,
                        actionListener, fontProvider)
                }
            })
    }

    /**
     * Applies the confirmed moderation through moderatePost for the given post.
     */
    private fun onModerationConfirmed(
        post: Post,
        moderationType: ModerationType,
        isThread: Boolean,
        dialog: DialogInterface,
        which: Int
    ) {
        moderatePost(post, moderationType, isThread)
    }

    private fun loadSavedPosts(): List<Post>? {
        return postCache.read(cacheKey)
    }

    private fun savePosts(posts: List<Post>) {
        postCache.save(cacheKey, posts)
    }

    /**
     * Runs after each successfully applied page. It stops the refresh spinner and then consumes
     * the one-shot requests carried in the arguments.
     */
    private fun onReadyForUserAction() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false)
        }
        // The scroll to the target post happens once per presentedUserPost. The host is told when
        // that post is the last item, and the scroll itself is posted to run after layout.
        if (!TextUtils.isEmpty(postId) && !presentedUserPost) {
            presentedUserPost = true
            val index = indexOfPost(postListAdapter.getItems(), postId)
            if (index == postListAdapter.itemCount - 1) {
                (getActivity() as ThreadHostCallback?)?.onTargetIsLastItem()
            }
            recyclerView.post { scrollToPost(index) }
        }
        // Fragment arguments are kept across re-creation, so each flag is reset in the bundle once
        // used so that it does not fire again on a later load.
        val args = getArguments()
        if (args != null) {
            if (args.getBoolean("edit")) {
                args.putBoolean("edit", false)
                editPostOrUpvote()
            }
            // fromPush stays true until a reply or upvote request clears it. Until then, every
            // successful load asks the push handler to refresh notifications.
            if (args.getBoolean("fromPush")) {
                pushNotificationHandler.onNotificationRefreshRequested()
            }
            // The reply screen opens only when the first item is a Thread, and reply and fromPush
            // are cleared even when it does not open.
            if (args.getBoolean("reply")) {
                val post = postListAdapter.getItem(0)
                if (postListAdapter.itemCount > 0 && post is Thread) {
                    onReplyClicked(post)
                }
                args.putBoolean("reply", false)
                args.putBoolean("fromPush", false)
            }
            // The flag is cleared inside the posted runnable, after the scroll has run.
            if (args.getBoolean("scrollToReplies")) {
                recyclerView.post { scrollToReplies(args) }
            }
            if (args.getBoolean("upvote")) {
                args.putBoolean("upvote", false)
                upvoteTargetPost()
                args.putBoolean("fromPush", false)
            }
        }
    }

    /**
     * toViewPosition turns the list index from indexOfPost into an adapter position before
     * scrolling.
     */
    private fun scrollToPost(index: Int) {
        recyclerView.scrollToTopOf(postListAdapter.toViewPosition(index))
        appBarLayout.setExpanded(false)
    }

    private fun scrollToReplies(args: Bundle) {
        // Scrolls to a fixed adapter position, collapses the app bar and clears the request flag.
        recyclerView.scrollToTopOf(2)
        appBarLayout.setExpanded(false)
        args.putBoolean("scrollToReplies", false)
    }

    /**
     * When getContext() is null the item gets no tint or show-as-action setting and keeps its default
     * visibility.
     */
    private fun addMenuItem(menu: Menu, itemId: Int, titleResId: Int, iconResId: Int, isVisible: Boolean): MenuItem {
        val item = menu.add(0, itemId, Menu.NONE, titleResId).setIcon(iconResId)
        if (getContext() != null) {
            StyleUtils.setColorMask(requireContext(), item.icon, R.color.menu_icon_tint)
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            item.isVisible = isVisible
        }
        return item
    }

    private fun checkLoadMore() {
        if (hasMorePages() && !loading) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            /* Load the next page once fewer than five items remain after the last visible one */
            if (postListAdapter.itemCount - 5 < layoutManager.findLastVisibleItemPosition()) {
                // For example, with 30 items and the last visible at position 26, 25 < 26 so the
                // page at previousPage is requested; at position 25 it is not.
                loadThread()
            }
        }
    }

    /**
     * Used when the thread itself was removed, since the screen has nothing left to show.
     */
    private fun navigateBack() {
        getActivity()?.onBackPressed()
    }

    private fun startThreadReply() {
        // A null postId makes the reply go to the thread itself. The result comes back under
        // KEY_REPLY_ACTIVITY_REQUEST_ID.
        val params = DiscussionData(siteId, discussionDomain, threadId, null, ThreadSource.CONSOLIDATED_APP_ANDROID)
        startActivityForResult(ReplyActivity.createIntent(requireContext(), params,
            DiscussionsTracker.TrackingScreen.POST_DETAIL, false, theme), KEY_REPLY_ACTIVITY_REQUEST_ID)
    }

    private fun onRefreshRequestedInternal() {
        // reload true makes applyThreadPage clear the list. Callers reset both cursors first, so
        // the first page is fetched.
        loadThread(true)
    }

    private fun applyThreadUpdate(
        response: EditPostData,
        contentItems: List<Section>,
        position: Int,
        thread: Thread,
        lastEditedBy: PostCreator?
    ) {
        val updatedThread = thread.with(
            response.title,
            response.jsonModel,
            response.attachments, lastEditedBy,
            response.category, response.tags, contentItems)
        threadTitle = response.title
        updateTitle()
        // replaceItem is followed by an explicit notifyItemChanged at the same position so that
        // the thread row rebinds.
        postListAdapter.replaceItem(position, updatedThread)
        postListAdapter.notifyItemChanged(position)
    }

    private fun updateTitle() {
        // When the provider overrides titles, the site title is used and is set only if it is
        // non-empty. Otherwise the thread title is set, even when it is null.
        if (siteTitleProvider.overrideTitle()) {
            showSiteTitle()
        } else {
            getActivity()?.setTitle(threadTitle)
        }
    }

    private fun showSiteTitle() {
        val siteTitle = siteTitleProvider.getTitle(siteId)
        if (!Strings.isNullOrEmpty(siteTitle)) {
            getActivity()?.setTitle(siteTitle)
        }
    }

    private fun styleWriteReplyField(replyButton: EditText) {
        // The background is wrapped so it can be tinted, then unwrapped and set back on the field.
        val drawable = DrawableCompat.wrap(replyButton.background)
        DrawableCompat.setTint(drawable, ContextCompat.getColor(requireContext(), R.color.reply_field_tint))
        replyButton.background = DrawableCompat.unwrap(drawable)
    }

    override fun isThreadFollowed(thread: Thread): Boolean {
        return followManager.isFollowing(thread)
    }

    override fun onRestoreClicked(post: Post, moderationType: ModerationType, position: Int) {
        DiscussionsTracker.trackPostModeration(PostAction.valueOf(moderationType.name), trackingBundle)
        postAnalytics.trackRestore(post)
        // A position of 0 marks the thread, so the restore is sent as thread moderation.
        moderatePost(post, moderationType, position == 0)
    }

    override fun onLockClicked(post: Post, moderationType: ModerationType, position: Int) {
        DiscussionsTracker.trackPostModeration(PostAction.valueOf(moderationType.name), trackingBundle)
        // Locking always applies to the thread.
        moderatePost(post, moderationType, true)
    }

    override fun onThreadOptionsRequested(thread: Thread) {
        DiscussionsTracker.trackPostMoreAction(thread.postId, DiscussionsTracker.CardSource.POST, trackingBundle)
        // Thread options go to followLauncher, with this fragment as the host, after the action is
        // tracked.
        followLauncher.launchLogin(this, thread)
    }

    override fun onThreadFollowRequestLogin(thread: Thread) = onThreadOptionsRequested(thread)

    override fun onRefresh() {
        DiscussionsTracker.trackPullToRefresh(trackingBundle)
        if (NetworkUtils.isConnected(requireContext())) {
            // Clearing both cursors makes the refresh fetch the first page and replace the list.
            // Offline, only the spinner stops.
            previousPage = null
            nextPage = null
            onRefreshRequestedInternal()
        } else {
            swipeRefreshLayout.setRefreshing(false)
        }
    }

    override fun isLoadMoreEnabled(): Boolean {
        // The adapter's load-more control depends on nextPage, not on previousPage.
        return !Strings.isNullOrEmpty(nextPage)
    }

    override fun getModerationState(post: Post): ModerationController.ModerationStatus {
        return moderationController.getStateFor(post)
    }

    override fun onEditRequested(post: Post, position: Int) {
        val tracking = trackingBundle.withCountdown(post)
        postAnalytics.trackEdit(post)
        DiscussionsTracker.trackPostMoreEdit(tracking)

        // Position 0 must hold a Thread, because it is cast and opened through threadNavigator.
        // Any other position opens ReplyActivity in edit mode with a result under
        // KEY_EDIT_POST_REQUEST_ID.
        if (position == FORUM_POST_THREAD) {
            threadNavigator.openThread(requireContext(),
                post as Thread, discussionDomain, tracking, theme)
        } else {
            startActivityForResult(
                ReplyActivity.createIntentForPost(requireContext(),
                    post,
                    DiscussionData(siteId, discussionDomain, threadId, post.postId,
                        ThreadSource.CONSOLIDATED_APP_ANDROID),
                    DiscussionsTracker.TrackingScreen.POST_DETAIL, theme),
                KEY_EDIT_POST_REQUEST_ID)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A login result is passed to followLauncher first and then still runs through the
        // request-code chain below.
        if (FollowLauncher.isFollowResult(requestCode, resultCode)) {
            followLauncher.handleResult(data, followManager,
                DiscussionsTracker.TrackingScreen.POST_DETAIL, fromPush, null)
        }

        // RESULT_SUCCESS is 1, unlike Activity.RESULT_OK, which is -1, so the reply and edit
        // screens must return this custom code.
        if (requestCode == KEY_REPLY_ACTIVITY_REQUEST_ID && resultCode == RESULT_SUCCESS) {
            justAddedReply = true
            // postId is cleared so the reload fetches by threadId and does not scroll back to the
            // old target. justAddedReply makes the new page scroll to the latest item instead.
            postId = null
            previousPage = null
            nextPage = null
            attemptLoadThreadFromStart()
        } else if (requestCode == LOGIN_REQUEST_ID && resultCode == Activity.RESULT_OK) {
            // Retries the edit after a successful login.
            editPostOrUpvote()
        } else if (requestCode == KEY_EDIT_POST_REQUEST_ID && resultCode == RESULT_SUCCESS) {
            // The edit result must carry an EditPostData extra. The cast is non-null, so missing
            // data throws.
            applyEditPostResponse(data?.getSerializableExtra("editPostResponse") as EditPostData)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onFollowClicked(thread: Thread) {
        DiscussionsTracker.trackPostMoreFollow(trackingBundle)
        postAnalytics.trackFollow(thread)
        // This fragment is passed twice, as the two arguments of follow.
        followManager.follow(thread, this, this)
    }

    override fun onShareClicked(trackingActionPrefix: String, threadId: String, post: Post) {
        postAnalytics.trackShare(post)
        val shareText = requireContext().getString(R.string.post_share_text)
        // Shares by domain and the threadId parameter, not by this fragment's field.
        val intent = DiscussionsIntentHelper.getThreadShareIntent(shareText, discussionDomain, threadId)
        getActivity()?.startActivity(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Without getActivity(), threadMenuItem stays null and updateMenuItemVisibility does nothing.
        if (getActivity() == null) {
            return
        }

        // The share item is visible only while the thread is loaded and not hidden.
        // updateMenuItemVisibility changes it later through threadMenuItem.
        threadMenuItem = addMenuItem(menu, MENU_SHARE_ID, R.string.share,
            R.drawable.ic_share, canShowMenuItem())
    }

    override fun onBlockUserClicked(user: PostCreator) {
        showBlockUserConfirmation(blockUserViewModel, user)
    }

    /**
     * Unlike onRefresh, this shows the full loading state, or the no-network state when offline,
     * while the first page is fetched again.
     */
    override fun onReloadRequested() {
        previousPage = null
        nextPage = null

        if (NetworkUtils.isConnected(requireContext())) {
            showState(VIEW_INDEX_LOADING)
            onRefreshRequestedInternal()
        } else {
            showState(VIEW_INDEX_NO_NETWORK)
        }
    }

    override fun onDestroyView() {
        // Undoes the registrations of onViewCreated and addBottomActionBar, in reverse of the
        // order in which they were made.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(editPostReceiver)

        // The bar lives in the host's container, not in this view, so without this it would stay
        // on screen after the fragment's view is gone.
        val bottomContainer = (getActivity() as BottomContainerCallback).bottomContainer
        bottomContainer.removeView(bottomActionBar)

        VoteManager.getInstance().unregister(this)
        ModerationObserver.getInstance().unregister(this)
        loadDisposable?.dispose()
        // clear disposes the current subscriptions but keeps the composite usable, which a later
        // onViewCreated on this instance needs.
        disposables.clear()
        // Drops the scroll runnables posted through recyclerView.post, so none runs after the view
        // is destroyed.
        recyclerView.handler?.removeCallbacksAndMessages(null)
        recyclerView.clearOnScrollListeners()
        recyclerView.setAdapter(null)
        super.onDestroyView()
    }

    /**
     * Only updates for this site count. Index 0 is the thread, so its removal closes the screen, a
     * reply at a higher index is removed, and an unknown post (-1) is ignored.
     */
    override fun onUpdated(siteId: String, postId: String) {
        if (this.siteId != siteId) return

        val index = indexOfPost(postListAdapter.getItems(), postId)
        if (index == 0) {
            navigateBack()
        } else if (index > 0) {
            postListAdapter.removeItem(index)
        }
    }

    /**
     * Offline, the adapter shows its retry state without sending a request.
     */
    override fun onLoadMoreRequested() {
        DiscussionsTracker.trackReplyMoreClick(threadId)
        if (NetworkUtils.isConnected(requireContext())) {
            startLoadingNextPage()
        } else {
            postListAdapter.showRetryState()
        }
    }

    override fun onStale() {
        // Rebinds every post row so that moderation state is redrawn. The menu and bar are
        // rechecked because they depend on the thread's state.
        postListAdapter.notifyItemRangeChanged(0, postListAdapter.getPostCount())
        updateMenuItemVisibility()
        updateBottomBarVisibility()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The event is consumed even when the list is empty and nothing is shared.
        if (item.itemId == MENU_SHARE_ID) {
            val bundle = trackingBundle
            if (postListAdapter.itemCount > 0) {
                val post = postListAdapter.getItem(0)
                val postBundle = bundle.withCountdown(post)
                DiscussionsTracker.trackPostShare(threadId, postBundle)
                onShareClicked(postBundle.prefix, threadId, post)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRemoved(postId: String) {
        val index = indexOfPost(postListAdapter.getItems(), postId)
        if (index >= 0) {
            // The row rebinds with its new moderation state. Only a change to the thread, at index
            // 0, affects the menu item and the bottom bar.
            postListAdapter.notifyItemChanged(postListAdapter.toViewPosition(index))
            if (index == 0) {
                updateMenuItemVisibility()
                updateBottomBarVisibility()
            }
        }
    }

    override fun onFollowChanged(thread: Thread, enabled: Boolean) {
        userStateAdapter.logout()
        followLauncher.onFollowRequested(this, thread, enabled)
    }

    override fun onPause() {
        // Stops a running end-state animation when the fragment leaves the foreground.
        animatorSet?.cancel()
        super.onPause()
    }

    override fun onReportClicked(post: Post, moderationType: ModerationType, position: Int) {
        // Reports of item 0 are sent as thread moderation.
        val isThread = position == 0
        postAnalytics.trackReport(post)
        DiscussionsTracker.trackPostModeration(PostAction.valueOf(moderationType.name), trackingBundle)
        moderatePost(post, moderationType, isThread)
    }

    override fun onChanged(siteId: String, threadId: String) {
        if (this.siteId == siteId && this.threadId == threadId) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false)
            }
            // The list is cleared and the deleted state is shown, so stale content does not remain
            // behind it.
            postListAdapter.reset()
            showAnimatedState(VIEW_INDEX_THREAD_DELETED)
        }
    }

    override fun onOptionChanged(postId: String, url: String, openedInApp: Boolean) {
        val linkType = OpenGraphTypeResolver.resolveToTrackingType(url, openedInApp)
        // When the post is not loaded, the event is tracked with the plain tracking bundle,
        // without countdown data.
        val post = postListAdapter.getItems().firstOrNull { it.postId == postId }
        DiscussionsTracker.trackOgClick(linkType, postId,
            post?.let { trackingBundle.withCountdown(it) } ?: trackingBundle)
    }

    override fun onOpenThreadRequested(thread: Thread) {
        // Built from this fragment's threadId, not from the thread passed in.
        val params = DiscussionData(siteId, discussionDomain, threadId, null, ThreadSource.CONSOLIDATED_APP_ANDROID)
        ThreadMenuNavigator.open(this, thread, params, theme, trackingBundle)
    }

    fun voteInPoll(threadId: String, postId: String, poll: Poll, id: String) {
        // Visual and text polls are tracked as different vote events.
        if (poll.hasAnswerImages()) {
            DiscussionsTracker.trackVisualPollVote(trackingBundle)
        } else {
            DiscussionsTracker.trackPollVote(trackingBundle)
        }

        // On success the cached poll state for the thread is updated, and a failure only shows a
        // toast.
        pollRepository.vote(siteId, poll.id, id).subscribe({
            ThreadStateCache.updatePoll(threadId, poll, this)
        }, {
            toaster.showToast(R.string.poll_vote_error)
        })
    }

    override fun onReplyClicked(thread: Thread) {
        postAnalytics.trackReplies(thread)
        // A pinned thread does not open the reply screen, though the tap is still tracked.
        if (!moderationController.getStateFor(thread).isPinned()) {
            startThreadReply()
        }
    }

    override fun onResume() {
        super.onResume()
        updateTitle()
        updateBottomBarVisibility()
        // Votes held by VoteManager are sent again when the screen returns, and the adapter learns
        // the current login state, which may have changed in another screen.
        VoteManager.getInstance().resumePendingVotes()
        postListAdapter.userLoggedIn = userStateAdapter.isUserLoggedIn()
    }

    override fun onDeleteClicked(post: Post, moderationType: ModerationType, position: Int) {
        val isThread = position == 0
        postAnalytics.trackDelete(post)
        DiscussionsTracker.trackPostModeration(PostAction.valueOf(moderationType.name), trackingBundle.withCountdown(post))
        // Deletion asks for confirmation first, with wording that differs for the thread and for a
        // reply.
        val question = getString(if (isThread) R.string.remove_thread_confirmation else R.string.remove_reply_confirmation)
        showConfirmDialog(getString(R.string.delete), question, { moderatePost(post, moderationType, isThread) })
    }

    override fun onUserClicked(userId: String, username: String, avatarUrl: String?, badge: UserBadge?) {
        userProfileNavigator.openUserProfile(requireContext(), trackingBundle, userId, username, avatarUrl,
            discussionDomain, siteId, badge)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The posts go to the post cache rather than into outState. Only the cursors, the title
        // and the presented flag are kept in the Bundle.
        savePosts(postListAdapter.getItems())
        outState.putString("nextPage", nextPage)
        outState.putBoolean("presentedUserPost", presentedUserPost)
        outState.putString("thread_title", threadTitle)
        outState.putString("previous_page", previousPage)
    }

    override fun onPostImpression(postId: String, position: Int) {
        // Position 0 is counted as the thread card, and every other position as a reply.
        val contentType = if (position == 0) DiscussionsTracker.CardSource.POST else DiscussionsTracker.CardSource.REPLY
        DiscussionsTracker.trackPostMoreAction(postId, contentType, trackingBundle)
    }

    override fun onVoteClicked(post: Post, isUpVoted: Boolean, position: Int): Boolean {
        val isThread = position == 0
        postAnalytics.trackVote(post, isUpVoted)
        // Returns VoteManager's result so the adapter can tell whether the vote went through.
        return requestVote(post, isUpVoted, isThread, DiscussionsTracker.TrackingScreen.POST_DETAIL)
    }

    override fun onLoadMore() {
        // Continues the list through previousPage by the same path that scrolling uses.
        loadThread()
    }

    override fun onUnfollowClicked(thread: Thread) {
        DiscussionsTracker.trackPostMoreUnfollow(trackingBundle.withCountdown(thread))
        postAnalytics.trackUnfollow(thread)
        followManager.unfollow(thread, this, this)
    }

    override fun onApproveClicked(post: Post, moderationType: ModerationType, position: Int) {
        val isThread = position == 0
        DiscussionsTracker.trackPostMoreApprove(trackingBundle)
        moderatePost(post, moderationType, isThread)
    }

    /**
     * Tells the adapter whether a post's author is on the blocked-user list held by the view
     * model.
     */
    override fun isUserBlocked(user: PostCreator): Boolean {
        return blockUserViewModel.isBlocked(user)
    }

    companion object {
        /**
         * Indexes passed to ViewAnimatorUtils.switchChild to choose which child to show.
         */
        private const val VIEW_INDEX_LOADING = 0
        private const val VIEW_INDEX_LOADING_CONTENT = 1
        private const val VIEW_INDEX_ERROR = 2
        private const val VIEW_INDEX_NO_NETWORK = 3
        private const val VIEW_INDEX_THREAD_DELETED = 4
        /**
         * onActivityResult dispatches on these request codes, so each must stay distinct.
         */
        private const val KEY_REPLY_ACTIVITY_REQUEST_ID = 1337
        private const val LOGIN_REQUEST_ID = 3
        private const val KEY_EDIT_POST_REQUEST_ID = 2
        private const val RESULT_SUCCESS = 1
        private const val MENU_SHARE_ID = 1
        /**
         * Compared with the adapter position in onEditRequested; position 0 holds the thread.
         */
        private const val FORUM_POST_THREAD = 0

        /**
         * Creates a [ThreadDetailFragment] to display comments of a specific thread
         *
         * @param discussionDomain domain of the discussion
         * @param siteId           used to identify the thread
         * @param threadId         used to identify the thread
         * @param postId           post to scroll to in the thread
         * @param edit             open the editor for the post
         * @param reply            open the reply screen
         * @param upvote           upvote the post
         * @param fromPush         whether it was opened from a push notification
         */
        fun newPostInstance(
            discussionDomain: String,
            siteId: String,
            threadId: String,
            postId: String,
            threadTitle: String?,
            edit: Boolean,
            reply: Boolean,
            upvote: Boolean,
            fromPush: Boolean,
            theme: DiscussionTheme,
            entryPoint: OpenSource?,
        ): ThreadDetailFragment {
            // The Bundle keys written here must match those read in onCreate, onViewCreated and
            // onReadyForUserAction. Keys that are not set read as false or null there.
            val fragment = ThreadDetailFragment()
            val bundle = Bundle()

            /* Sanitize input */
            bundle.putString("discussionDomain", Sanitizer.sanitize(discussionDomain))
            bundle.putString("siteId", Sanitizer.sanitize(siteId))
            bundle.putString("threadId", Sanitizer.sanitize(threadId))
            // postId is always set here, so loadItemsObservable fetches the thread around this
            // post and onReadyForUserAction scrolls to it once.
            bundle.putString("postId", Sanitizer.sanitize(postId))
            // The title is stored as given, without sanitizing.
            bundle.putString("thread_title", threadTitle)
            bundle.putBoolean("edit", edit)
            bundle.putBoolean("reply", reply)
            bundle.putBoolean("upvote", upvote)
            bundle.putBoolean("fromPush", fromPush)
            bundle.putParcelable("theme", theme)
            bundle.putSerializable("entry_point", entryPoint)
            fragment.setArguments(bundle)

            return fragment
        }

        /**
         * Creates a [ThreadDetailFragment] to display comments of a specific thread
         *
         * @param discussionDomain domain of the discussion
         * @param siteId           used to identify the thread
         * @param threadId         used to identify the thread
         * @param justAddedReply   scroll to the latest reply and confirm it was added
         * @param edit             open the editor for the thread
         * @param reply            open the reply screen
         * @param upvote           upvote the thread
         * @param scrollToReplies  scroll to the replies
         * @param fromPush         whether it was opened from a push notification
         */
        fun newThreadInstance(
            discussionDomain: String,
            siteId: String,
            threadId: String,
            threadTitle: String?,
            justAddedReply: Boolean,
            edit: Boolean,
            reply: Boolean,
            upvote: Boolean,
            scrollToReplies: Boolean,
            theme: DiscussionTheme,
            fromPush: Boolean,
            entryPoint: OpenSource?,
        ): ThreadDetailFragment {
            // Without a postId the thread is fetched by threadId, and no scroll to a target post
            // happens.
            val fragment = ThreadDetailFragment()
            val bundle = Bundle()

            /* Sanitize input */
            bundle.putString("discussionDomain", Sanitizer.sanitize(discussionDomain))
            bundle.putString("siteId", Sanitizer.sanitize(siteId))
            bundle.putString("threadId", Sanitizer.sanitize(threadId))
            bundle.putString("thread_title", threadTitle)
            // Read in onCreate only when there is no saved state, to scroll to the latest reply
            // after the first load.
            bundle.putBoolean("just_added_reply", justAddedReply)
            bundle.putBoolean("edit", edit)
            bundle.putBoolean("reply", reply)
            bundle.putBoolean("upvote", upvote)
            bundle.putBoolean("scrollToReplies", scrollToReplies)
            bundle.putBoolean("fromPush", fromPush)
            bundle.putParcelable("theme", theme)
            bundle.putSerializable("entry_point", entryPoint)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
