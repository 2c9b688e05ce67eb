/*
 * Shows one discussion thread and its replies in a RecyclerView, with pull-to-refresh, paging, a
 * reply bar in the host's bottom container, and share, follow, vote, edit and moderation actions.
 * onCreate reads the arguments and injects dependencies, onCreateView attaches the reply bar, and
 * onViewCreated either restores items cached by onSaveInstanceState or calls loadFirstData.
 * Loading runs loadItems, then loadItemsObservable, then handleSuccessfulResponse and then
 * onSuccess. previousPage feeds further pages appended to the list, and nextPage feeds older posts
 * inserted through startLoadingMoreData. Moderation observer callbacks, the edit broadcast and
 * activity results change the adapter in place. Throughout, adapter item 0 is handled as the
 * thread and later items as replies.
 */
package com.cydanix.discussions.post.postlist

import android.animation.AnimatorSet
import app.discussions.tracking.DiscussionsTracker
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ViewAnimator

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.midelin.core.scheduler.SchedulerProvider
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.common.base.Objects
import com.google.common.base.Strings
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.di.SubcomponentBuilders
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.extensions.getOptionalBoolean
import com.cydanix.commons.extensions.getRequiredSerializable
import com.cydanix.commons.extensions.getRequiredString
import com.cydanix.commons.extensions.scrollToTopOf
import com.cydanix.commons.listeners.AppBarCallback
import com.cydanix.commons.listeners.BottomContainerCallback
import com.cydanix.commons.listeners.CoordinatorLayoutCallback
import com.cydanix.commons.recycler.layoutmanager.ScrollingLinearLayoutManager
import com.cydanix.commons.utils.CoordinatorLayoutUtils
import com.cydanix.commons.utils.NetworkUtils
import com.cydanix.commons.utils.StyleUtils
import com.cydanix.discussions.R
import com.cydanix.discussions.adapter.listener.OnThreadOptionClickedListener
import com.cydanix.discussions.api.MediaWikiDiscussionRequestProvider
import com.cydanix.discussions.api.response.PostListResponse
import com.cydanix.discussions.cache.Cache
import com.cydanix.discussions.data.Badge
import com.cydanix.discussions.data.ContentImage
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.EditPostPayload
import com.cydanix.discussions.data.ModerationType
import com.cydanix.discussions.data.Poll
import com.cydanix.discussions.data.isVisual
import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.PostCreator
import com.cydanix.discussions.data.PostCreatorTransformation
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.ThreadSource
import com.cydanix.discussions.data.mapper.PostListMapper
import com.cydanix.discussions.data.mapper.SectionsParser
import com.cydanix.discussions.following.FollowLoginIntentHelper
import com.cydanix.discussions.following.FollowingAuthorizationCallback
import com.cydanix.discussions.helper.DiscussionsIntentHelper
import com.cydanix.discussions.helper.ModerationStateManager
import app.moderation.ModerationObserver
import app.moderation.ThreadStateCache
import com.cydanix.discussions.helper.UpVoteManager
import com.cydanix.discussions.listener.ModerationStateProvider
import com.cydanix.discussions.listener.OnOpenGraphClickedListener
import com.cydanix.discussions.listener.OnPostEditClickedListener
import com.cydanix.discussions.listener.OnPostItemClickedListener
import com.cydanix.discussions.listener.OnUserProfileClickedListener
import com.cydanix.discussions.listener.PostTrackingHandler
import com.cydanix.discussions.notification.DiscussionNotificationEventHandler
import com.cydanix.discussions.post.FontProvider
import com.cydanix.discussions.post.ImageLoader
import com.cydanix.discussions.post.postlist.adapter.LoadMoreInterface
import com.cydanix.discussions.post.postlist.adapter.OnReloadListener
import com.cydanix.discussions.post.postlist.adapter.PostListAdapter
import com.cydanix.discussions.post.reply.ReplyActivity
import com.cydanix.discussions.post.section.Section
import com.cydanix.discussions.post.tags.ArticleTagsLabelClickHandler
import com.cydanix.discussions.post.threadlist.domain.ModerationSettingsProvider
import com.cydanix.discussions.receiver.EditPostBroadcastReceiver
import com.cydanix.discussions.session.DiscussionSessionManager
import com.cydanix.discussions.shared.CounterDecorator
import com.cydanix.discussions.shared.DisPreconditions
import com.cydanix.discussions.shared.exception.ThreadNotFoundException
import com.cydanix.discussions.theme.DiscussionTheme
import com.cydanix.discussions.tracker.DiscussionsTrackerUtil
import com.cydanix.discussions.tracker.TrackingBundle
import com.cydanix.discussions.user.LoginIntentProvider
import com.cydanix.discussions.user.UserStateAdapter
import com.cydanix.discussions.utils.DiscussionsUtils
import com.cydanix.discussions.utils.PostListUtils
import com.cydanix.discussions.view.AvatarView
import com.cydanix.discussions.view.EndStateAnimationFactory
import com.cydanix.discussions.view.ReportConfirmationDialog
import com.cydanix.discussions.view.opengraph.OpenGraphTypeResolver
import com.cydanix.discussions.voting.VoteHandler

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.exceptions.Exceptions

import javax.inject.Inject

class PostListFragment : Fragment(), LoadMoreInterface,
    OnThreadOptionClickedListener,
    UpVoteManager.OnLoggedStatusChangedListener,
    SwipeRefreshLayout.OnRefreshListener, ModerationObserver.ModerationListener,
    FollowingAuthorizationCallback,
    ModerationStateProvider, OnReloadListener, PostTrackingHandler {

    @Inject
    lateinit var adapter: PostListAdapter
    @Inject
    lateinit var disRequestProviderMediaWiki: MediaWikiDiscussionRequestProvider
    @Inject
    lateinit var postCache: Cache<Post>
    @Inject
    lateinit var fontProvider: FontProvider
    @Inject
    lateinit var onPostItemClickedListener: OnPostItemClickedListener
    @Inject
    lateinit var onOpenGraphClickedListener: OnOpenGraphClickedListener
    @Inject
    lateinit var onPostEditClickedListener: OnPostEditClickedListener
    @Inject
    lateinit var onUserProfileClickedListener: OnUserProfileClickedListener
    @Inject
    lateinit var followLoginIntentHelper: FollowLoginIntentHelper
    @Inject
    lateinit var voteHandler: VoteHandler
    @Inject
    lateinit var postListMapper: PostListMapper
    @Inject
    lateinit var schedulerProvider: SchedulerProvider
    @Inject
    lateinit var notificationEventHandler: DiscussionNotificationEventHandler
    @Inject
    lateinit var userStateAdapter: UserStateAdapter
    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var moderationSettingsProvider: ModerationSettingsProvider
    @Inject
    lateinit var sessionManager: DiscussionSessionManager
    @Inject
    lateinit var postListTitleProvider: PostListTitleProvider
    @Inject
    lateinit var loginIntentProvider: LoginIntentProvider
    @Inject
    lateinit var sectionsParser: SectionsParser

    /**
     * Animation started by countdownEndCallback, kept so onPause can cancel it while it runs.
     */
    private var animatorSet: AnimatorSet? = null
    private lateinit var theme: DiscussionTheme
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var coordinatorLayout: CoordinatorLayout
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var viewAnimator: ViewAnimator
    /**
     * Continuation link for loadItems. When it is null or empty, the next loadItemsObservable call
     * takes the first-page path. After each successful load it is replaced by the response's
     * previousPage, and hasMoreData reports whether it is set. It is saved in the bundle and
     * restored in onCreate.
     */
    private var previousPage: String? = null
    /**
     * Link for older posts, used by startLoadingMoreData. It is taken from the first page's
     * nextLink and then replaced by each older-posts response, so an empty value makes
     * hasOlderData false. It is saved in the instance state bundle.
     */
    private var nextPage: String? = null
    private lateinit var threadId: String
    /**
     * Target post from the arguments. When it is non-empty, the first page is requested as a
     * permalink and onSuccess scrolls to it. A finished reply clears it.
     */
    private var postId: String? = null
    private lateinit var siteId: String
    private lateinit var trackingBundle: TrackingBundle
    private lateinit var discussionDomain: String
    private var threadTitle: String? = null
    /**
     * One-shot flag. When set, the next handleSuccessfulResponse scrolls to the last item,
     * collapses the app bar and shows the sent message, then clears it.
     */
    private var justAddedReply = false
    /**
     * Makes the scroll to postId in onSuccess happen only once, including after recreation,
     * because it is written to the saved state.
     */
    private var presentedUserPost = false
    private var shareMenuItem: MenuItem? = null
    private lateinit var bottomActionBar: View
    /**
     * Bottom padding given to the RecyclerView while the reply bar is visible, so the last item is
     * not covered by the bar.
     */
    private var bottomBarHeight: Int = 0
    /**
     * Guards countdownEndCallback so the end animation plays at most once per fragment instance.
     * It is not saved, so a recreated fragment may play it again.
     */
    private var countdownEndAnimationPlayed: Boolean = false
    /**
     * True while a loadItems request is in flight. checkLoadMore reads it so scrolling cannot
     * start a second, overlapping request.
     */
    private var isLoading: Boolean = false
    private var isFromPush: Boolean = false


    /**
     * Holds the retry click subscription and every network request. It is cleared in
     * onDestroyView, so pending results are dropped once the view is gone.
     */
    private val disposable = CompositeDisposable()

    /**
     * Receives edit results sent through LocalBroadcastManager under the action registered in
     * onViewCreated. It applies them the same way as an edit activity result, through
     * handlePostEdit.
     */
    private val editPostBroadcastReceiver = object : EditPostBroadcastReceiver() {
        override fun onEditedPostReceived(response: EditPostPayload) {
            handlePostEdit(response)
        }
    }

    /**
     * Response timestamp of the first item, or 0 if the adapter is empty. Because it is lazy, its
     * value is fixed at the first read, which is the ModerationObserver registration in
     * onViewCreated; later reloads do not change it.
     */
    private val loadedDataTimestamp by lazy {
        if (adapter.itemCount > 0) adapter.getItem(0).responseTimestamp else 0.toLong()
    }

    /**
     * The share item shows only once the thread is loaded at item 0 and its moderation state is
     * not deleted. An empty adapter hides it.
     */
    private fun isShareEnabled(): Boolean {
        if (adapter.itemCount > 0) {
            val moderationState = sessionManager.moderationStateManager().getModerationState(adapter.getItem(0))
            return !moderationState.isDeleted
        }
        return false
    }

    /**
     * The reply bar needs a loaded thread that is neither deleted nor locked. With an empty
     * adapter it stays hidden.
     */
    private fun isBottomActionBarVisible(): Boolean {
        if (adapter.itemCount == 0) {
            return false
        }

        val moderationState = sessionManager.moderationStateManager().getModerationState(adapter.getItem(0))
        return !moderationState.isDeleted && !moderationState.isLocked
    }

    /**
     * Both the visibility hint and the resumed state are required, so countdownEndCallback does
     * not start its animation in a hidden or paused page.
     */
    private val isVisibleToUser: Boolean
        get() = userVisibleHint && isResumed

    /**
     * Order matters here. siteId, threadId, postId, discussionDomain, isFromPush and theme must be
     * read before onCreateComponent, which builds DiscussionData and the module from them.
     * setOnReloadListener needs the adapter, which only exists after injection.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isFromPush = arguments.getOptionalBoolean(KEY_FROM_PUSH, false)
        trackingBundle = TrackingBundle(DiscussionsTracker.TrackingScreen.POST_DETAIL).addPrefix(isFromPush)
        siteId = arguments.getRequiredString(KEY_SITE_ID)
        threadId = arguments.getRequiredString(KEY_THREAD_ID)
        postId = arguments?.getString(KEY_POST_ID)
        discussionDomain = arguments.getRequiredString(KEY_DISCUSSION_DOMAIN)
        // Only honoured on first creation. After recreation the saved state is non-null, so the
        // scroll and the sent message are not repeated.
        justAddedReply = savedInstanceState == null && arguments.getOptionalBoolean(KEY_JUST_ADDED_REPLY)
        theme = arguments.getRequiredSerializable(KEY_THEME) as DiscussionTheme
        onCreateComponent(theme)
        adapter.setOnReloadListener(this)
        setHasOptionsMenu(true)
        // Restored here, before onViewCreated, because the restore path there calls hasMoreData,
        // which reads previousPage.
        previousPage = savedInstanceState?.getString(KEY_PREVIOUS_PAGE)
    }

    /**
     * The application context must implement SubcomponentBuilders and return a
     * PostListFragmentComponent.Builder for this class, or the casts throw. The module gets this
     * fragment, the theme, the push flag, the thread data and countdownEndCallback. That property
     * is declared further down, but as a property initializer it is already set when construction
     * finishes, before onCreate.
     */
    private fun onCreateComponent(theme: DiscussionTheme) {
        val component = (requireContext().applicationContext as SubcomponentBuilders)
            .getFragmentComponentBuilder(PostListFragment::class.java) as PostListFragmentComponent.Builder
        val threadData = DiscussionData(siteId, discussionDomain, threadId, postId, ThreadSource.CONSOLIDATED_APP_ANDROID)
        component.module(PostListFragmentComponent.PostListFragmentModule(this, theme, isFromPush, threadData, countdownEndCallback))
            .build()
            .injectMembers(this)
    }

    /**
     * The reply bar is inflated and added to the host's bottom container here, once per view.
     * onDestroyView removes it again, so the two steps must stay paired.
     */
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_post_list, container, false)
        setupBottomActionBar(inflater)
        return view
    }

    /**
     * Wires the list, restores or loads data, and registers the listeners that onDestroyView
     * unregisters.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.post_list_recycler_view)
        recyclerView.isFocusable = false
        recyclerView.adapter = adapter
        // checkLoadMore casts this layout manager to LinearLayoutManager, so any replacement must
        // remain one.
        recyclerView.layoutManager = ScrollingLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // After recreation the items come back from postCache under cacheKey, as written in
        // onSaveInstanceState. If the cache returns nothing, the adapter stays empty and the block
        // further down loads from the network.
        if (savedInstanceState != null) {
            val restoredItems = onRestoreItems()
            if (!restoredItems.isNullOrEmpty()) {
                adapter.replaceItems(restoredItems)
                // Uses the previousPage restored in onCreate. If the device is offline the error
                // row is shown, so the user gets a retry instead of a silent stop.
                adapter.setHasMoreProgress(hasMoreData())
                adapter.setHasError(!NetworkUtils.isConnected(requireContext()))
            }
        }
        // Each change of scroll state, such as the list settling, checks whether the user is near
        // the end and needs the next page.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                super.onScrollStateChanged(rv, newState)
                checkLoadMore()
            }
        })

        // The saved title wins because it may come from a loaded or edited thread. The argument
        // title applies only when none was saved.
        threadTitle = savedInstanceState?.getString(KEY_THREAD_TITLE)
        if (savedInstanceState == null || threadTitle == null) {
            threadTitle = arguments?.getString(KEY_THREAD_TITLE)
        }

        // The host context must implement CoordinatorLayoutCallback. The app bar and all snackbars
        // live in the coordinator layout it returns, not in this fragment's view.
        coordinatorLayout = (requireContext() as CoordinatorLayoutCallback).getCoordinatorLayout()
        appBarLayout = coordinatorLayout.findViewById(R.id.app_bar_layout)
        viewAnimator = view.findViewById(R.id.view_animator_post_list)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.setColorSchemeResources(R.color.dis_color_accent)
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.dis_background_secondary)

        val warningImageView = view.findViewById<ImageView>(R.id.warning_image)
        StyleUtils.setColorMask(requireContext(), warningImageView.drawable, android.R.color.darker_gray)

        // The generic error view and the no-network view both retry the same way, through
        // loadFirstData.
        val defaultRetryObservable = view.findViewById<View>(R.id.error_layout).clicks()
        val noConnectionRetryObservable = view.findViewById<View>(R.id.no_network).clicks()

        Observable.merge(defaultRetryObservable, noConnectionRetryObservable)
            .subscribe { loadFirstData() }
            .addTo(disposable)

        // Whether or not state was restored, an empty adapter triggers a full load and a filled
        // one shows the list directly. The saved bundle only adds nextPage and presentedUserPost.
        if (savedInstanceState != null) {
            nextPage = savedInstanceState.getString(KEY_NEXT_PAGE)
            presentedUserPost = savedInstanceState.getBoolean(KEY_PRESENTED_USER_POST)
            if (adapter.isEmpty) {
                loadFirstData()
            } else {
                showAnimatorChild(VIEW_RECYCLER)
            }
        } else {
            if (adapter.isEmpty) {
                loadFirstData()
            } else {
                showAnimatorChild(VIEW_RECYCLER)
            }
        }
        // These three registrations are undone in onDestroyView. The moderation registration is
        // where loadedDataTimestamp is first read, which fixes its value.
        UpVoteManager.get().registerOnLoggedStatusChangedListeners(activity, this)
        ModerationObserver.getInstance().register(this, loadedDataTimestamp)
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(editPostBroadcastReceiver, IntentFilter("BROADCAST_EDIT_POST_COMPLETED"))
    }

    /**
     * Starts the next page when a continuation link exists, no request is running, and the last
     * visible position is past itemCount minus ITEMS_TO_END. Example: with 30 items, a last
     * visible position of 26 passes (30 - 5 = 25 < 26), while 25 does not.
     */
    private fun checkLoadMore() {
        if (hasMoreData() && !isLoading) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            if (adapter.itemCount - ITEMS_TO_END < lastVisibleItem) {
                loadItems()
            }
        }
    }

    /**
     * Items go to postCache under cacheKey rather than into the bundle. Only the two links, the
     * title and the presented-post flag go into the bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        onSaveItems(adapter.items)
        outState.putString(KEY_NEXT_PAGE, nextPage)
        outState.putBoolean(KEY_PRESENTED_USER_POST, presentedUserPost)
        outState.putString(KEY_THREAD_TITLE, threadTitle)
        outState.putString(KEY_PREVIOUS_PAGE, previousPage)
    }

    /**
     * Stops the countdown end animation so it does not keep running while the fragment is paused.
     */
    override fun onPause() {
        animatorSet?.cancel()
        super.onPause()
    }

    /**
     * Undoes onViewCreated and onCreateView: the edit receiver, the reply bar in the host
     * container, the vote and moderation listeners, all subscriptions, pending posted runnables
     * and the adapter link.
     */
    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(editPostBroadcastReceiver)
        (activity as BottomContainerCallback).getBottomContainer().removeView(bottomActionBar)
        UpVoteManager.get().unregisterOnLoggedStatusChangedListeners(this)
        ModerationObserver.getInstance().unregister(this)
        disposable.clear()
        // Drops callbacks queued on the list's handler, such as the scroll runnables posted in
        // onSuccess and handleSuccessfulResponse, so they do not run against a destroyed view.
        recyclerView.handler?.removeCallbacksAndMessages(null)
        recyclerView.clearOnScrollListeners()
        recyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * Inflates the reply bar against the host's bottom container for layout parameters but without
     * attaching it, wires it, then adds it explicitly at the end. The reply field is an EditText
     * used as a button: a tap opens the reply screen instead of editing in place. The avatar loads
     * the logged-in user's picture, or a null url when logged out, and it opens that user's
     * profile only when logged in.
     */
    private fun setupBottomActionBar(inflater: LayoutInflater) {
        bottomBarHeight = resources.getDimensionPixelSize(R.dimen.post_reply_bottom_bar_height)
        val bottomBarContainer = (activity as BottomContainerCallback).getBottomContainer()
        bottomActionBar = inflater.inflate(R.layout.post_action_bar_layout, bottomBarContainer, false)
        val replyButton = bottomActionBar.findViewById<EditText>(R.id.bottom_bar_write_reply_view)
        setReplyButtonBackgroundTint(replyButton)
        replyButton.setOnClickListener {
            DiscussionsTrackerUtil.startReply(threadId, trackingBundle)
            openReplyScreen()
        }
        val bottomAvatar = bottomActionBar.findViewById<AvatarView>(R.id.post_action_bar_avatar)
        bottomAvatar.setOnClickListener {
            if (userStateAdapter.isLoggedIn) {
                val creatorId = userStateAdapter.userId
                DiscussionsTrackerUtil.profileTapped(creatorId, threadId, trackingBundle)
                onUserProfileClicked(creatorId, userStateAdapter.username, userStateAdapter.avatarUrl, null)
            }
        }
        bottomAvatar.setUpAndLoadAvatar(if (userStateAdapter.isLoggedIn) userStateAdapter.avatarUrl else null, AvatarView.AvatarSize.SMALL_30, imageLoader, true)

        bottomBarContainer.addView(bottomActionBar)
    }

    /**
     * Refreshed on every resume because login state, the title or the moderation state may have
     * changed while another screen was on top.
     */
    override fun onResume() {
        super.onResume()
        setActivityTitle()
        updateBottomActionBarVisibility()
        UpVoteManager.get().updateUpVotesIfLoginStateChanged()
        adapter.isLoggedIn = userStateAdapter.isLoggedIn
    }

    /**
     * The provider decides whether a site-specific title replaces the thread title.
     */
    private fun setActivityTitle() {
        if (postListTitleProvider.overrideTitle()) {
            setProvidedTitle()
        } else {
            activity?.title = threadTitle
        }
    }

    /**
     * An empty provided title leaves the current activity title unchanged rather than blanking it.
     */
    private fun setProvidedTitle() {
        val title = postListTitleProvider.getTitle(siteId)
        if (!Strings.isNullOrEmpty(title)) {
            activity?.title = title
        }
    }

    /**
     * The share item starts with the visibility the adapter allows at this moment. If data arrives
     * later, updateShareOptionVisibility corrects it through shareMenuItem.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        if (activity == null) {
            return
        }

        shareMenuItem = addMenuItem(menu, MENU_SHARE, R.string.share, R.drawable.ic_thread_share, isShareEnabled())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            MENU_SHARE -> {
                // The local copy shadows the field, so the thread prefix added here does not
                // change the shared trackingBundle. Without a loaded item the plain bundle is
                // used.
                var trackingBundle = trackingBundle
                if (adapter.itemCount > 0) {
                    trackingBundle = trackingBundle.addPrefix(adapter.getItem(0))
                }
                DiscussionsTrackerUtil.postShare(threadId, trackingBundle)
                onPostShared(trackingBundle.prefix, threadId)

                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Inside apply, context is the fragment's context. Without it, the icon is left untinted and
     * the show-as-action mode and visibility keep their defaults.
     */
    private fun addMenuItem(menu: Menu, itemId: Int, titleId: Int, iconId: Int, isVisible: Boolean): MenuItem? {
        return menu.add(Menu.NONE, itemId, Menu.NONE, titleId)
            .setIcon(iconId)?.apply {
                if (context != null) {
                    StyleUtils.setColorMask(context, icon, R.color.dis_text_primary)
                    setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                    setVisible(isVisible)
                }
            }
    }

    /**
     * The adapter's retry row continues from previousPage, the same path that scroll-triggered
     * paging uses.
     */
    override fun onReload() {
        loadItems()
    }

    /**
     * Refresh mode makes handleSuccessfulResponse clear the adapter before inserting the new first
     * page. Callers reset both links first so that a first page is requested.
     */
    private fun refreshItems() {
        loadItems(true)
    }

    /**
     * When offline, only the adapter's error row is set and isLoading stays false, so a later
     * scroll can try again. Otherwise the request runs on the io scheduler and delivers on main.
     * isLoading is cleared on both outcomes, and onSuccess runs only while the fragment is still
     * added and not being removed.
     */
    private fun loadItems(isRefreshing: Boolean = false) {
        if (!NetworkUtils.isConnected(requireActivity())) {
            adapter.setHasError(true)
            return
        }
        isLoading = true
        adapter.setHasError(false)
        loadItemsObservable()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe({
                isLoading = false
                handleSuccessfulResponse(it, isRefreshing)
                if (isAdded && !isRemoving()) {
                    onSuccess()
                }
            }, {
                isLoading = false
                adapter.setHasError(true)
                this.onError(it)
            })
            .addTo(disposable)
    }

    /**
     * Whether this is a first page is decided once, from previousPage at call time. A first page
     * clears both links, then asks for a permalink when postId is set and for the thread's post
     * list otherwise, both with LIMIT and the site's hide-deleted setting. Other calls follow
     * previousPage. Any unsuccessful status or empty body becomes ThreadNotFoundException, which
     * onError detects through the cause of the error it receives.
     */
    private fun loadItemsObservable(): Observable<PostListResult> {
        val isFirstPage = TextUtils.isEmpty(previousPage)
        return Observable.just(isFirstPage)
            .flatMap {
                if (isFirstPage) {
                    nextPage = null
                    previousPage = null
                    if (!TextUtils.isEmpty(postId)) {
                        return@flatMap disRequestProviderMediaWiki.permalink(siteId, postId, LIMIT,
                            moderationSettingsProvider.shouldHideDeletedPosts(siteId))
                    }
                    if (TextUtils.isEmpty(threadId)) {
                        // Reached only when neither postId nor threadId is set. The exception
                        // reaches onError through the stream.
                        throw IllegalStateException("Individual thread intent should contain threadId or postId")
                    }
                    return@flatMap disRequestProviderMediaWiki.postList(siteId, threadId, LIMIT,
                        moderationSettingsProvider.shouldHideDeletedPosts(siteId))
                } else {
                    disRequestProviderMediaWiki.postListNextPage(previousPage, false)
                }
            }
            .map { httpResponse ->
                val response = httpResponse.body()
                if (!httpResponse.isSuccessful || response == null) {
                    throw Exceptions.propagate(ThreadNotFoundException(String.format("Thread with id %s not found", threadId)))
                }

                val postListResponse = postListMapper.map(response)
                if (isFirstPage) {
                    // Only the first page sets nextPage. Continuation pages leave the older-posts
                    // link alone.
                    nextPage = postListResponse.nextLink
                }
                PostListResult(postListResponse)
            }
    }

    /**
     * A locked thread ignores the reply button without any message.
     */
    override fun onReplyButtonClicked(thread: Thread) {
        if (!sessionManager.moderationStateManager().getModerationState(thread).isLocked) {
            openReplyScreen()
        }
    }

    /**
     * The DiscussionData has no post id, so the reply targets the thread. The result returns to
     * onActivityResult under REQUEST_CODE_REPLY.
     */
    private fun openReplyScreen() {
        val threadData = DiscussionData(siteId, discussionDomain, threadId, null, ThreadSource.CONSOLIDATED_APP_ANDROID)
        startActivityForResult(
            ReplyActivity.getAddReplyIntent(
                requireContext(),
                threadData,
                DiscussionsTracker.TrackingScreen.POST_DETAIL,
                false,
                theme
            ), REQUEST_CODE_REPLY
        )
    }

    /**
     * The share intent is built from the localized share text, the discussion domain and the given
     * thread id, and is started from the host activity if one is attached.
     */
    override fun onPostShared(trackingActionPrefix: String, threadId: String) {
        val message = requireContext().getString(R.string.post_share_text)
        val intent = DiscussionsIntentHelper.getThreadShareIntent(message, discussionDomain, threadId)
        getActivity()?.startActivity(intent)
    }

    /**
     * This fragment is passed for both callback parameters of follow.
     */
    override fun onThreadFollowClicked(thread: Thread) {
        DiscussionsTrackerUtil.follow(trackingBundle)
        sessionManager.followingManager()
            .follow(thread, this, this)
    }

    /**
     * Unlike follow, unfollow tracking carries the thread's prefix.
     */
    override fun onThreadUnfollowClicked(thread: Thread) {
        DiscussionsTrackerUtil.unfollow(trackingBundle.addPrefix(thread))
        sessionManager.followingManager()
            .unfollow(thread, this, this)
    }

    /**
     * Visual and plain polls are tracked as separate events. The vote is then sent with the poll
     * id, the current user id and the chosen id, and ThreadStateCache records the updated poll for
     * the post.
     */
    fun onThreadPollVoted(threadId: String, postId: String, poll: Poll, id: String) {
        val isVisualPoll = poll.isVisual
        if (isVisualPoll) {
            DiscussionsTrackerUtil.voteInVisualPoll(trackingBundle)
        } else {
            DiscussionsTrackerUtil.voteInPoll(trackingBundle)
        }
        voteHandler.vote(siteId, poll.id, userStateAdapter.userId, id)
        ThreadStateCache.updatePoll(postId, poll, this)
    }

    override fun isThreadFollowed(thread: Thread): Boolean {
        return sessionManager.followingManager().isFollowed(thread)
    }

    /**
     * Following requires login. The helper starts the login screen, and onActivityResult completes
     * the follow once login succeeds.
     */
    override fun onThreadFollowRequestLogin(thread: Thread) {
        DiscussionsTrackerUtil.landingModalOpened(trackingBundle)
        followLoginIntentHelper.startLoginActivity(this, thread)
    }

    /**
     * The follow was rejected as unauthorized, so the local session is logged out before the
     * helper takes over with the thread and the kind of action.
     */
    override fun onUnauthorizedFollowRequest(thread: Thread, isFollowAction: Boolean) {
        userStateAdapter.logout()
        followLoginIntentHelper.handleUnauthorizeFollowRequest(this, thread, isFollowAction)
    }

    /**
     * The background is wrapped so tinting works through DrawableCompat, then unwrapped and set
     * back on the field.
     */
    private fun setReplyButtonBackgroundTint(replyButton: EditText) {
        val drawable = DrawableCompat.wrap(replyButton.background)
        val color = ContextCompat.getColor(requireContext(), R.color.dis_text_tertiary)
        DrawableCompat.setTint(drawable, color)
        replyButton.background = DrawableCompat.unwrap(drawable)
    }

    /**
     * Called after loads and moderation changes, because the menu may exist before the data does.
     */
    private fun updateShareOptionVisibility() {
        shareMenuItem?.isVisible = isShareEnabled()
    }

    /**
     * True while a continuation link for pages appended to the list exists. Compare hasOlderData,
     * which tracks nextPage.
     */
    private fun hasMoreData(): Boolean {
        return !Strings.isNullOrEmpty(previousPage)
    }

    /**
     * Shows the progress child and clears the adapter before loading, so handleSuccessfulResponse
     * inserts the thread fresh. When offline it shows the no-connection child instead. Whether a
     * first page is requested depends on previousPage, so callers that want a fresh thread reset
     * it first, as onActivityResult does.
     */
    private fun loadFirstData() {

        if (NetworkUtils.isConnected(requireContext())) {
            showAnimatorChild(VIEW_PROGRESS)
            adapter.clearItems()
            loadItems()
        } else {
            showAnimatorChild(VIEW_NO_CONNECTION)
        }
    }

    /**
     * Fetches posts older than those shown, following nextPage. The load-more row turns into
     * progress first and into a retry button on any failure. On success nextPage becomes the
     * response's nextLink, so a missing link makes hasOlderData false.
     */
    private fun startLoadingMoreData() {
        adapter.setLoadMoreBarToProgress()
        disRequestProviderMediaWiki.postListNextPage(nextPage, false)
            .map { httpResponse ->
                val body = httpResponse.body()
                if (!httpResponse.isSuccessful || body == null) {
                    throw Exceptions.propagate(ThreadNotFoundException(String.format("Load more for %s failed", nextPage)))
                } else {
                    postListMapper.map(body)
                }
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe({
                nextPage = it.nextLink
                onLoadMoreSuccess(it)
            },   {
                this.adapter.setLoadMoreBarToRetryButton()
            })
            .addTo(disposable)
    }

    /**
     * The response's posts are passed in reversed order to insertOlderPosts.
     */
    private fun onLoadMoreSuccess(result: PostListResponse) {
        adapter.insertOlderPosts(result.reversedPostList)
    }

    /**
     * Applies a loaded page. previousPage always takes the response's value, so an empty one stops
     * further paging. The thread is inserted only into an empty adapter, which happens on the
     * first page or after a refresh clears it, so continuation pages add replies only. The thread
     * also sets the title and updates ThreadStateCache.
     */
    private fun handleSuccessfulResponse(result: PostListResult, isRefreshing: Boolean) {
        previousPage = result.previousPage
        if (isRefreshing) {
            adapter.clearItems()
        }
        if (adapter.isEmpty) {
            val parentPost = result.thread
            adapter.insertThread(parentPost)
            threadTitle = parentPost.content.title
            setActivityTitle()
        }
        adapter.addAllItems(result.postList)
        adapter.setHasMoreProgress(hasMoreData())
        adapter.setHasError(false)
        ThreadStateCache.updateThread(result.thread)
        showAnimatorChild(VIEW_RECYCLER)
        if (justAddedReply) {
            justAddedReply = false
            // Posted so the scroll to the last item runs after the RecyclerView has laid out the
            // newly added items.
            recyclerView.post {
                recyclerView.scrollToTopOf(adapter.itemCount - 1)
                appBarLayout.setExpanded(false, true)
            }
            Snackbar.make(coordinatorLayout, getString(R.string.message_sent), Snackbar.LENGTH_LONG).show()
        } else {
            updateBottomActionBarVisibility()
        }
        updateShareOptionVisibility()
        // After a refresh, the first page may not fill the screen, so paging is checked at once
        // instead of waiting for a scroll.
        if (isRefreshing) {
            checkLoadMore()
        }
    }

    /**
     * A visible bar adds bottomBarHeight of bottom padding to the list. A hidden bar uses GONE and
     * removes the padding.
     */
    private fun updateBottomActionBarVisibility() {
        val isVisible = isBottomActionBarVisible()
        if (isVisible) {
            bottomActionBar.visibility = View.VISIBLE
            recyclerView.setPadding(0, 0, 0, bottomBarHeight)
        } else {
            bottomActionBar.visibility = View.GONE
            recyclerView.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Clearing both links forces the first-page path in loadItemsObservable. When offline, the
     * spinner is stopped right away because no request will end it.
     */
    override fun onRefresh() {
        DiscussionsTrackerUtil.pullToRefresh(trackingBundle)
        if (NetworkUtils.isConnected(requireContext())) {
            previousPage = null
            nextPage = null
            refreshItems()
        } else {
            swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun showAnimatorChild(childPosition: Int) {
        showView(childPosition)
    }

    override fun hasOlderData(): Boolean {
        return !Strings.isNullOrEmpty(nextPage)
    }

    /**
     * When offline, the load-more row shows its retry button immediately instead of starting a
     * request.
     */
    override fun onLoadMoreClicked() {
        DiscussionsTrackerUtil.replyMore(threadId)
        if (NetworkUtils.isConnected(requireContext())) {
            startLoadingMoreData()
        } else {
            adapter.setLoadMoreBarToRetryButton()
        }
    }

    /**
     * A login change affects the vote state of every post, so the whole thread reloads from the
     * first page with the progress child shown.
     */
    override fun refreshAllUpVotesAfterLoggedStatusChanged() {
        previousPage = null
        nextPage = null
        if (NetworkUtils.isConnected(requireContext())) {
            showAnimatorChild(VIEW_PROGRESS)
            refreshItems()
        } else {
            showAnimatorChild(VIEW_NO_CONNECTION)
        }
    }

    /**
     * Positions from getPostPositionInPostList index adapter.items and must pass through
     * mapPosition before the adapter is notified. A negative position is ignored. If the changed
     * post is the thread itself, share and the reply bar are re-evaluated.
     */
    override fun onRemoved(postId: String) {
        val itemPosition = DiscussionsUtils.getPostPositionInPostList(adapter.items, postId)
        if (itemPosition >= 0) {
            adapter.notifyItemChanged(adapter.mapPosition(itemPosition))
            if (itemPosition == 0) {
                updateShareOptionVisibility()
                updateBottomActionBarVisibility()
            }
        }
    }

    /**
     * Rebinds every row so moderation states are redrawn, then re-evaluates share and the reply
     * bar.
     */
    override fun onStale() {
        adapter.notifyItemRangeChanged(0, adapter.size())
        updateShareOptionVisibility()
        updateBottomActionBarVisibility()
    }

    /**
     * Events for other sites are ignored. If the updated post is the thread at position 0 the
     * screen is closed, a reply at a positive position is removed from the list, and a negative
     * position does nothing.
     */
    override fun onUpdated(siteId: String, postId: String) {
        if (this.siteId != siteId) {
            return
        }
        val postPosition = DiscussionsUtils.getPostPositionInPostList(adapter.items, postId)
        if (postPosition == 0) {
            closeFragmentWhenThreadNotExists()
        } else if (postPosition > 0) {
            adapter.removeItem(postPosition)
        }
    }

    /**
     * onError raises this event through ModerationObserver.notifyChanged when the thread is
     * missing. Events for another site or thread are ignored. Otherwise a running refresh spinner
     * is stopped, the list is emptied and the thread-not-exists child is shown.
     */
    override fun onChanged(siteId: String, threadId: String) {
        if (this.siteId != siteId || this.threadId != threadId) {
            return
        }
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }
        adapter.clearItems()
        showView(VIEW_THREAD_NOT_EXISTS)
    }

    private fun closeFragmentWhenThreadNotExists() {
        activity?.onBackPressed()
    }

    /**
     * Runs after every successful loadItems. Most deep-link flags are set back to false in the
     * arguments bundle after use, so later loads and recreation do not repeat them.
     */
    private fun onSuccess() {
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }
        // The target post is scrolled to only once. When it is the last item, the host, if it
        // implements AppBarCallback, is also asked to close the app bar.
        if (!TextUtils.isEmpty(postId) && !presentedUserPost) {
            presentedUserPost = true
            val position = DiscussionsUtils.getPostPositionInPostList(adapter.items, postId)
            if ((position == adapter.itemCount - 1)) {
                val activity = activity as AppBarCallback?
                activity?.closeAppBar()
            }
            // Posted so the scroll happens after layout. The position from adapter.items is mapped
            // to an adapter position first.
            recyclerView.post {
                recyclerView.scrollToTopOf(adapter.mapPosition(position))
                appBarLayout.setExpanded(false)
            }
        }

        val args = arguments ?: return
        if (args.getBoolean(KEY_EDIT)) {
            args.putBoolean(KEY_EDIT, false)
            tryEditPost()
        }
        // While the flag is set, every successful load asks the notification handler to refresh.
        if (args.getBoolean(KEY_FROM_PUSH)) {
            notificationEventHandler.onNotificationRefreshRequested()
        }
        // The reply screen opens only if item 0 is a Thread and, through onReplyButtonClicked, not
        // locked. Clearing KEY_FROM_PUSH here as well stops later loads from asking for another
        // notification refresh.
        if (args.getBoolean(KEY_REPLY)) {
            val firstPost = adapter.getItem(0)
            if (adapter.itemCount > 0 && firstPost is Thread) {
                onReplyButtonClicked(firstPost)
            }
            args.putBoolean(KEY_REPLY, false)
            args.putBoolean(KEY_FROM_PUSH, false)
        }
        // The flag is cleared inside the posted runnable, so it stays set if the view is destroyed
        // before the runnable runs.
        if (args.getBoolean(KEY_SCROLL_TO_REPLIES)) {
            recyclerView.post {
                recyclerView.scrollToTopOf(FIRST_REPLY_POSITION)
                appBarLayout.setExpanded(false)
                args.putBoolean(KEY_SCROLL_TO_REPLIES, false)
            }
        }
        // The flag is cleared before the attempt, so a skipped upvote is not retried on the next
        // load.
        if (args.getBoolean(KEY_UPVOTE)) {
            args.putBoolean(KEY_UPVOTE, false)
            tryUpvotePost()
            args.putBoolean(KEY_FROM_PUSH, false)
        }
    }

    /**
     * Targets postId's item, or item 0 (the thread) when there is no postId. A logged-in user
     * edits only their own post and only with edit permission. A logged-out user is sent to login,
     * and onActivityResult calls this method again after a successful login.
     */
    private fun tryEditPost() {
        val position = postId?.let { DiscussionsUtils.getPostPositionInPostList(adapter.items, it) } ?: 0
        if (position >= 0) {
            val post = adapter.getItem(position)
            if (userStateAdapter.isLoggedIn) {
                if (userStateAdapter.userId == post.creator.id && post.permissions.canEdit()) {
                    onEditClicked(post, position)
                }
            } else {
                startActivityForResult(
                    loginIntentProvider.getLoginIntent(activity),
                    REQUEST_CODE_LOGIN_FOR_EDIT_POST
                )
            }
        }
    }

    /**
     * Targets the same item as tryEditPost and acts only when UpVoteManager reports that item as
     * not yet upvoted. Position 0 is sent as the thread.
     */
    private fun tryUpvotePost() {
        val position = postId?.let { DiscussionsUtils.getPostPositionInPostList(adapter.items, it) } ?: 0
        if (position >= 0) {
            val post = adapter.getItem(position)
            if (!UpVoteManager.get().getUpVotesState(post).isUpVoted) {
                makeUpvoteAction(post, true, position == 0, DiscussionsTracker.TrackingScreen.POST_DETAIL)
            }
        }
    }

    /**
     * A missing thread is broadcast through ModerationObserver so that onChanged can show the
     * not-exists view. Other errors stop a running refresh, or, when nothing is loaded, pick the
     * no-connection or generic error child. With items already shown, the adapter's error row set
     * in loadItems is the only sign of the failure.
     */
    private fun onError(throwable: Throwable) {
        if (throwable.cause is ThreadNotFoundException) {
            ModerationObserver.getInstance().notifyChanged(siteId, threadId)
        } else {
            if (swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = false
            } else if (adapter.itemCount == 0) {
                if (!NetworkUtils.isConnected(requireContext())) {
                    showAnimatorChild(VIEW_NO_CONNECTION)
                } else {
                    showAnimatorChild(VIEW_ERROR)
                }
            }
        }
    }

    private fun onSaveItems(items: List<Post>) {
        postCache.save(cacheKey, items)
    }

    /**
     * Counterpart of onSaveItems. onViewCreated treats a null or empty result as nothing to
     * restore.
     */
    private fun onRestoreItems(): List<Post>? {
        return postCache.read(cacheKey)
    }

    /**
     * Delegates the switch between ViewAnimator children to CoordinatorLayoutUtils. It passes
     * VIEW_RECYCLER as the list child along with the requested child, and the host as an optional
     * AppBarCallback.
     */
    private fun showView(viewType: Int) {
        CoordinatorLayoutUtils.displayViewAnimatorChild(viewAnimator, activity as AppBarCallback?, VIEW_RECYCLER, viewType)
    }

    /**
     * Adds this screen's tracking bundle, discussion domain and site id to the listener call.
     */
    override fun onUserProfileClicked(userId: String, username: String, avatarUrl: String?, badge: Badge?) {
        onUserProfileClickedListener.onUserProfileClicked(requireContext(), trackingBundle, userId,
            username, avatarUrl, discussionDomain, siteId, badge)
    }

    /**
     * Position 0 is the thread, so only a vote there counts as a post vote. The manager's result
     * is returned to the caller.
     */
    override fun onUpVoteClicked(post: Post, isUpVoted: Boolean, position: Int): Boolean {
        val isPost = position == 0
        return makeUpvoteAction(post, isUpVoted, isPost, DiscussionsTracker.TrackingScreen.POST_DETAIL)
    }

    /**
     * Bundles the site, thread, domain, post, kind and direction with a prefix built from the post
     * and the push flag, then returns whatever UpVoteManager reports.
     */
    private fun makeUpvoteAction(post: Post,
                                 isUpVote: Boolean,
                                 isPost: Boolean,
                                 source: DiscussionsTracker.TrackingScreen): Boolean {
        val trackingPrefix = DiscussionsTrackerUtil.getTrackingPrefix(post, isFromPush)
        val upVoteParameters = UpVoteManager.UpVoteParameters(
            siteId,
            post.threadId,
            discussionDomain,
            post.postId,
            isPost,
            isUpVote,
            source,
            trackingPrefix
        )
        return UpVoteManager.get().onUpVoteClicked(activity, this, upVoteParameters)
    }

    /**
     * Tracking only: position 0 is reported as the post card and other positions as replies.
     */
    override fun onMoreClicked(postId: String, position: Int) {
        val sourceCard = if (position == 0) DiscussionsTracker.CardSource.POST else DiscussionsTracker.CardSource.REPLY
        DiscussionsTrackerUtil.morePostActions(postId, sourceCard, trackingBundle)
    }

    /**
     * The thread at position 0 is edited through the injected listener and must be a Thread for
     * the cast. Replies open ReplyActivity in edit mode, and its result returns under
     * REQUEST_CODE_EDIT_POST.
     */
    override fun onEditClicked(post: Post, position: Int) {
        val trackingBundle = trackingBundle.addPrefix(post)
        DiscussionsTrackerUtil.postEdit(trackingBundle)
        if (position == 0) {
            onPostEditClickedListener.onEditButtonClicked(requireContext(), post as Thread, discussionDomain, trackingBundle, theme)
        } else {
            val threadData = DiscussionData(siteId, discussionDomain, threadId, post.postId, ThreadSource.CONSOLIDATED_APP_ANDROID)
            startActivityForResult(
                ReplyActivity.getEditReplyIntent(
                    requireContext(),
                    post,
                    threadData,
                    DiscussionsTracker.TrackingScreen.POST_DETAIL,
                    theme
                ), REQUEST_CODE_EDIT_POST
            )
        }
    }

    /**
     * Reporting needs confirmation. The moderation request is sent only from the dialog's
     * callback.
     */
    override fun onReportClicked(post: Post, moderationType: ModerationType, position: Int) {
        val isMainPost = position == 0
        DiscussionsTrackerUtil.postReport(trackingBundle.addPrefix(post))
        ReportConfirmationDialog.show(context, DiscussionsTracker.TrackingScreen.POST_DETAIL, isMainPost, isFromPush) { _, _ ->
            onModerationClicked(post, moderationType, isMainPost)
        }

    }

    override fun onApproveClicked(post: Post, moderationType: ModerationType, position: Int) {
        val isMainPost = position == 0
        DiscussionsTrackerUtil.postApprove(trackingBundle)
        onModerationClicked(post, moderationType, isMainPost)
    }

    override fun onDeleteClicked(post: Post, moderationType: ModerationType, position: Int) {
        val isMainPost = position == 0
        DiscussionsTrackerUtil.postModeration(moderationType, trackingBundle)
        onModerationClicked(post, moderationType, isMainPost)
    }

    /**
     * Locking always applies to the thread, so the main-post flag is true whatever the position.
     */
    override fun onLockClicked(post: Post, moderationType: ModerationType, position: Int) {
        DiscussionsTrackerUtil.postModeration(moderationType, trackingBundle)
        onModerationClicked(post, moderationType, true)
    }

    /**
     * The moderation manager receives the operation and the post's current state. The snackbars it
     * requests, with or without an action, are placed in the host's coordinator layout.
     */
    private fun onModerationClicked(post: Post, moderationType: ModerationType, isMainPost: Boolean) {
        val params = ModerationStateManager.ModerationOperation(moderationType, siteId, isMainPost, threadId, post.postId, post.creator.id)
        val moderationManager = sessionManager.moderationStateManager()
        moderationManager.onModerationClicked(activity, params, ModerationStateManager.ModerationState.from(post),
            object : ModerationStateManager.OnDisplaySnackbarListener {
                override fun displaySnackbarWithAction(message: String, actionLabel: String, actionListener: View.OnClickListener) {
                    PostListUtils.displayModerationSnackbar(coordinatorLayout, message, actionLabel, actionListener, fontProvider)
                }

                override fun displaySnackbar(message: String) {
                    Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_SHORT).show()
                }
            })
    }

    override fun onImageClicked(image: ContentImage, postId: String, isThread: Boolean) {
        onPostItemClickedListener.onDiscussionImageClicked(requireContext(), discussionDomain, postId, image.imageUrl)
    }

    override fun onArticleTagsClicked(thread: Thread) {
        val threadData = DiscussionData(siteId, discussionDomain, threadId, null, ThreadSource.CONSOLIDATED_APP_ANDROID)
        ArticleTagsLabelClickHandler.handleClick(this, thread, threadData, theme, trackingBundle)
    }

    /**
     * The follow-after-login check runs on its own, before the other request codes are examined. A
     * finished reply reloads the whole thread from the first page with justAddedReply set. A
     * successful login retries the edit, and a finished edit applies its payload in place.
     * Anything else goes to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (FollowLoginIntentHelper.isFollowLoginSuccessful(requestCode, resultCode)) {
            followLoginIntentHelper
                .handleFollowActionAfterLogin(data, sessionManager.followingManager(), DiscussionsTracker.TrackingScreen.POST_DETAIL, isFromPush, null)
        }

        if (requestCode == REQUEST_CODE_REPLY && resultCode == Activity.RESULT_FIRST_USER) {
            justAddedReply = true
            // we do not want to scroll to post but we want to scroll to the list bottom
            postId = null
            previousPage = null
            nextPage = null
            loadFirstData()
        } else if (requestCode == REQUEST_CODE_LOGIN_FOR_EDIT_POST && resultCode == Activity.RESULT_OK) {
            tryEditPost()
        } else if (requestCode == REQUEST_CODE_EDIT_POST && resultCode == Activity.RESULT_FIRST_USER) {
            // The edit screen must put the payload under this extra name, or the non-null cast
            // fails.
            val response = data?.getSerializableExtra("editPostResponse") as EditPostPayload
            handlePostEdit(response)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Shared by the edit broadcast and the edit activity result. A post whose id is not in the
     * list is ignored. The last editor, if present, is converted to a PostCreator, and sections
     * are re-parsed from the new title, body model and attachments. The thread and replies then
     * get new copies through their own with methods.
     */
    private fun handlePostEdit(response: EditPostPayload) {
        // Refresh the edited post
        val position = DiscussionsUtils.getPostPositionInPostList(adapter.items, response.postId)
        if (position >= 0) {
            val post = adapter.getItem(position)
            val creator = response.lastEditor?.let { PostCreatorTransformation.transform(it) }
            val postSections = sectionsParser.parse(
                response.title,
                response.jsonModel,
                response.threadId,
                response.postId,
                response.attachments)
            if (post is Thread) {
                refreshThreadContent(response, postSections, position, post, creator)
            } else {
                val replyPost = post.with(
                    postSections,
                    response.jsonModel,
                    response.attachments,
                    creator
                )
                adapter.replaceItem(position, replyPost)
            }
        }
    }

    /**
     * Besides replacing the item, this makes the thread's new title the activity title.
     */
    private fun refreshThreadContent(response: EditPostPayload, sections: List<Section>, position: Int, post: Thread, lastEditor: PostCreator?) {
        val thread = post.with(
            response.title,
            response.jsonModel,
            response.attachments,
            lastEditor,
            response.category,
            response.tags,
            sections
        )
        threadTitle = response.title
        setActivityTitle()
        adapter.replaceItem(position, thread)
        adapter.notifyItemChanged(position)
    }

    /**
     * Runs when the injected counter reports its end. The animation plays only while the fragment
     * is attached and visible, and only once per instance. justEnded chooses which of the two
     * countdown tracking events is sent.
     */
    private val countdownEndCallback: (CounterDecorator.CounterTrackingData) -> Unit = {
        val activity = activity
        if (activity != null && !countdownEndAnimationPlayed && isVisibleToUser) {
            animatorSet = EndStateAnimationFactory.playEndState(activity, siteId)
            animatorSet?.start()
            countdownEndAnimationPlayed = true
            if (it.justEnded) {
                DiscussionsTrackerUtil.countdownFinishObserved(DiscussionsTracker.TrackingScreen.POST_DETAIL, this.siteId)
            } else {
                DiscussionsTrackerUtil.countdownAnimationObserved(DiscussionsTracker.TrackingScreen.POST_DETAIL, this.siteId)
            }
        }
    }

    override fun getModerationState(post: Post): ModerationStateManager.ModerationState {
        return sessionManager.moderationStateManager().getModerationState(post)
    }

    /**
     * Uses the prefix of the clicked post when it is in the list, and otherwise the screen's plain
     * bundle.
     */
    override fun trackOpenGraphClick(postId: String, url: String, isVideo: Boolean) {
        val openGraphType = OpenGraphTypeResolver.resolveToTrackingType(url, isVideo)
        val postTrackingBundle = adapter.items
            .firstOrNull { it.postId == postId }
            ?.let { trackingBundle.addPrefix(it) } ?: trackingBundle
        DiscussionsTrackerUtil.openGraphTapped(openGraphType, postId, postTrackingBundle)
    }

    /**
     * The key is computed once per fragment instance, on first access, from siteId and threadId,
     * which both come from the arguments and are the same after recreation.
     */
    private val cacheKey by lazy {
        // Objects.hashCode combines the class name, site and thread into one int, and its decimal
        // string is the cache key.
        Objects.hashCode(this.javaClass.simpleName, siteId, threadId).toString()
    }

    companion object {
        const val POST_LIST_TAG = "postList"

        private const val KEY_THREAD_ID = "threadId"
        private const val KEY_POST_ID = "postId"
        private const val KEY_EDIT = "edit"
        private const val KEY_REPLY = "reply"
        private const val KEY_JUST_ADDED_REPLY = "just_added_reply"
        private const val KEY_UPVOTE = "upvote"
        private const val KEY_THREAD_TITLE = "thread_title"
        private const val KEY_FROM_PUSH = "fromPush"
        private const val KEY_SITE_ID = "siteId"
        private const val KEY_DISCUSSION_DOMAIN = "discussionDomain"
        private const val KEY_THEME = "theme"
        private const val KEY_SCROLL_TO_REPLIES = "scrollToReplies"
        private const val KEY_PRESENTED_USER_POST = "presentedUserPost"
        private const val KEY_PREVIOUS_PAGE = "previous_page"
        private const val KEY_NEXT_PAGE = "nextPage"
        /**
         * Page size, passed to the request provider as a string.
         */
        private const val LIMIT = "20"
        /**
         * Adapter position that the scroll-to-replies flag scrolls to in onSuccess.
         */
        private const val FIRST_REPLY_POSITION = 2
        /**
         * Child indices of the ViewAnimator, passed to showView.
         */
        private const val VIEW_PROGRESS = 0
        private const val VIEW_RECYCLER = 1
        private const val VIEW_ERROR = 2
        private const val VIEW_NO_CONNECTION = 3
        private const val VIEW_THREAD_NOT_EXISTS = 4
        private const val MENU_SHARE = 1
        /**
         * Paging starts when the last visible item is this close to the end; see checkLoadMore.
         */
        private const val ITEMS_TO_END = 5

        /**
         * Request codes matched in onActivityResult.
         */
        private const val REQUEST_CODE_REPLY = 1337
        private const val REQUEST_CODE_EDIT_POST = 2
        private const val REQUEST_CODE_LOGIN_FOR_EDIT_POST = 3

        /**
         * Opens a whole thread. Domain, site and thread must be non-empty or DisPreconditions
         * rejects them. Without a post id, the first page is the thread's post list.
         */
        fun newInstance(discussionDomain: String,
                        siteId: String,
                        threadId: String,
                        threadTitle: String?,
                        justAddedReply: Boolean,
                        edit: Boolean,
                        reply: Boolean,
                        upvote: Boolean,
                        scrollToReplies: Boolean,
                        theme: DiscussionTheme,
                        fromPush: Boolean): PostListFragment {
            return PostListFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_DISCUSSION_DOMAIN, DisPreconditions.checkNotEmpty(discussionDomain))
                    putString(KEY_SITE_ID, DisPreconditions.checkNotEmpty(siteId))
                    putString(KEY_THREAD_ID, DisPreconditions.checkNotEmpty(threadId))
                    putString(KEY_THREAD_TITLE, threadTitle)
                    putBoolean(KEY_JUST_ADDED_REPLY, justAddedReply)
                    putBoolean(KEY_EDIT, edit)
                    putBoolean(KEY_REPLY, reply)
                    putBoolean(KEY_UPVOTE, upvote)
                    putBoolean(KEY_SCROLL_TO_REPLIES, scrollToReplies)
                    putBoolean(KEY_FROM_PUSH, fromPush)
                    putSerializable(KEY_THEME, theme)
                }
            }
        }

        /**
         * Opens a thread at one post. postId is also required, which makes the first page a
         * permalink and makes onSuccess scroll to that post. No just-added-reply or
         * scroll-to-replies flag is set.
         */
        fun newExactPostInstance(discussionDomain: String,
                                 siteId: String,
                                 threadId: String,
                                 postId: String,
                                 threadTitle: String?,
                                 edit: Boolean,
                                 reply: Boolean,
                                 upvote: Boolean,
                                 fromPush: Boolean,
                                 theme: DiscussionTheme): PostListFragment {
            return PostListFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_DISCUSSION_DOMAIN, DisPreconditions.checkNotEmpty(discussionDomain))
                    putString(KEY_SITE_ID, DisPreconditions.checkNotEmpty(siteId))
                    putString(KEY_THREAD_ID, DisPreconditions.checkNotEmpty(threadId))
                    putString(KEY_POST_ID, DisPreconditions.checkNotEmpty(postId))
                    putString(KEY_THREAD_TITLE, threadTitle)
                    putBoolean(KEY_EDIT, edit)
                    putBoolean(KEY_REPLY, reply)
                    putBoolean(KEY_UPVOTE, upvote)
                    putBoolean(KEY_FROM_PUSH, fromPush)
                    putSerializable(KEY_THEME, theme)
                }
            }
        }
    }
}
