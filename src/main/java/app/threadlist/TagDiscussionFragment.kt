package app.threadlist

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core2.ScopedFragment
import com.midelin.app.extensions.bindView
import blocking.BlockUserViewModel
import com.google.android.material.snackbar.Snackbar
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.EditPostData
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.PostAction
import com.cydanix.discussions.data.PostCreator
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.UserBadge
import com.cydanix.discussions.data.tag.ArticleTag
import com.cydanix.discussions.post.creation.PostCreationActivity
import app.network.ConnectivityChecker
import ui.decorations.TaggedSpacingDecoration
import dialogs.showModerationDialog
import discussionutils.ModerationPrompt
import discussionutils.PostCursor
import discussionutils.ThreadUpdateNotifier
import discussionutils.VoteManager
import app.moderation.ShareIntents
import app.ui.extensions.addTo
import app.ui.extensions.empty
import extensions.scrollToItem
import app.ui.extensions.withArguments
import app.list.CategoryListAdapter
import app.list.ListItem
import app.list.attachToFragment
import discussions.follow.FollowLauncher
import app.discussions.navigation.DiscussionNavigator
import app.discussions.navigation.PostListLauncher
import app.discussions.navigation.ProfileNavigator
import app.discussions.navigation.ThreadOpener
import listeners.PostActionListener
import listeners.ThreadActionListener
import listsource.ListSource
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import postactions.PostActionsViewModel
import receivers.EditPostListener
import com.midelin.app.R
import com.midelin.core.scheduler.SchedulerProvider
import scroll.scrollEvents
import siteparams.SiteParams
import styling.SnackbarStyle
import app.tag.di.TagFragmentDependencies
import tagevent.TagEventViewModel
import tagscreen.TagScreenPayload
import discussion.theme.DiscussionTheme
import discussion.theme.ThemeApplier
import app.discussions.tracking.DiscussionsTracker
import app.discussions.tracking.TrackingBundle
import app.discussions.util.SnackbarHelper
import ui.isUserBlocked
import ui.showUserMenu
import swiperefresh.rx.refreshes

class TagDiscussionFragment : ScopedFragment(), PostActionListener, ThreadActionListener, ThreadListView {
    private val categoryListAdapter by inject<CategoryListAdapter>()
    private val presenter by inject<ThreadListPresenter>()
    private val tagFragmentDependencies by inject<TagFragmentDependencies>()
    private val discussionNavigator by inject<DiscussionNavigator>()
    private val postListLauncher by inject<PostListLauncher>()
    private val profileNavigator by inject<ProfileNavigator>()
    private val threadOpener by inject<ThreadOpener>()
    private val followLauncher by inject<FollowLauncher>()
    private val snackbarStyle by inject<SnackbarStyle>()
    private val schedulerProvider by inject<SchedulerProvider>()
    private val themeApplier by inject<ThemeApplier>()

    /**
     * The factory reads discussionData, so this view model can only be created once arguments are
     * attached.
     */
    private val postAnalytics by viewModel<PostActionsViewModel> {
        parametersOf(ListSource("tag_related_post", SiteParams(discussionData.siteId, discussionData.discussionDomain)))
    }
    private val tagEventViewModel by viewModel<TagEventViewModel> { parametersOf(articleTag) }
    private val blockViewModel by viewModel<BlockUserViewModel>()

    /**
     * A missing "theme" argument throws on first access. Every caller must go through newInstance,
     * which stores all four keys.
     */
    private val discussionTheme by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { requireArguments().getParcelable<DiscussionTheme>("theme") as DiscussionTheme }
    /**
     * The cast has no fallback, so absent arguments or a missing "discussionData" key fail on
     * first read rather than yielding null.
     */
    private val discussionData by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { arguments?.getSerializable("discussionData") as DiscussionData }
    private val articleTag by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { arguments?.getSerializable("tag") as ArticleTag }
    private val recyclerView: RecyclerView by bindView(R.id.recycler_view)
    private val swipeRefreshLayout: SwipeRefreshLayout by bindView(R.id.swipe_refresh_layout)
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private val editPostListener: EditPostListener = object : EditPostListener() {
        override fun onResponse(response: EditPostData) = presenter.submitEdit(response)
    }

    /**
     * Falls back to an empty string when arguments are absent, the key is missing, or a null
     * source was stored by newInstance.
     */
    private val source by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { arguments?.getString("source", String.empty) ?: String.empty }

    private val trackingBundle by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        TrackingBundle(DiscussionsTracker.TrackingScreen.TAG).withPrefix(source)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_tag_discussion, container, false)
    }

    private fun createErrorHandler() = object : ModerationPrompt.MessageHandler {
        override fun showMessage(message: String) {
            Snackbar.make(swipeRefreshLayout, message, Snackbar.LENGTH_SHORT).show()
        }

        override fun showAction(message: String, actionLabel: String, actionListener: View.OnClickListener) {
            SnackbarHelper.makeSnackbar(swipeRefreshLayout, message, actionLabel, actionListener, snackbarStyle)
        }
    }

    private fun deletePost(post: Post, moderationType: PostAction) {
        // Re-reads the post from the presenter by id so the prompt uses the presenter's copy. If
        // the presenter no longer holds it, nothing is shown.
        val post = presenter.getPost(post.postId) ?: return
        val promptData = ModerationPrompt.PromptData(moderationType, discussionData.siteId, true, post.threadId, post.postId, post.creator.id)
        val quotedPostData = ModerationPrompt.PostMapper.fromPost(post)
        presenter.moderation().prompt().show(requireContext(), promptData, quotedPostData, createErrorHandler())
    }

    /**
     * Called first in onViewCreated, so the shared dependencies hold this screen's tracking,
     * theme, listener, header and data before the adapter is attached.
     */
    private fun setupStores() {
        // The header's tagId is taken from the tag's siteId, not from discussionData.
        val tagId = articleTag.siteId
        val discussionDomain = discussionData.discussionDomain
        val articleId = articleTag.articleId
        val title = articleTag.title
        val lite = TagScreenPayload(
            siteId = tagId,
            domain = discussionDomain,
            articleId = articleId,
            articleName = title,
        )
        tagFragmentDependencies.bundle = trackingBundle
        tagFragmentDependencies.theme = discussionTheme
        tagFragmentDependencies.fragment = this
        tagFragmentDependencies.loaderPayload = lite
        tagFragmentDependencies.discussionData = discussionData
        tagFragmentDependencies.tagEventViewModel = tagEventViewModel
    }


    override fun isSubscribed(thread: Thread): Boolean {
        return presenter.isSubscribed(thread)
    }

    override fun showLoading() {
        categoryListAdapter.showLoadingItem()
    }

    override fun onPostDelete(post: Post, moderationType: PostAction, vote: Int) {
        DiscussionsTracker.trackPostModeration(moderationType, trackingBundle)
        postAnalytics.onPostDeleted(post)
        deletePost(post, moderationType)
    }

    override fun onLoginRequired(thread: Thread) {
        DiscussionsTracker.trackLoginModalOpened(trackingBundle)
        followLauncher.launchLogin(this, thread)
    }

    override fun applyFilter(action: (ListItem) -> Boolean) {
        categoryListAdapter.removeWhere(action)
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun onThreadClick(thread: Thread) {
        DiscussionsTracker.trackPostClick(threadId = thread.threadId, trackingScreen = DiscussionsTracker.TrackingScreen.TAG,
            prefix = DiscussionsTracker.buildTrackingPrefix(thread, source = source))
        discussionNavigator.openThreadDetail(
            context = requireContext(),
            discussionDomain = discussionData.discussionDomain,
            siteId = discussionData.siteId,
            threadId = thread.threadId,
            threadTitle = thread.content.title,
            discussionTheme = discussionTheme,
        )
    }

    override fun onPostClick(post: Post, vote: Int) {
        postAnalytics.onPostClicked(post)
        // Expects the clicked post to be a Thread. Any other Post subtype fails this cast.
        threadOpener.openThread(requireContext(), post as Thread, discussionData.discussionDomain, trackingBundle, discussionTheme)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            FollowLauncher.isFollowResult(requestCode, resultCode) -> {
                followLauncher.handleResult(data, presenter.threadUpdateCallback(),
                    screen = DiscussionsTracker.TrackingScreen.TAG, openPostDetail = false, source = source)
            }
            // 3001 is the request code used by showError. The list reloads only when post creation
            // reports RESULT_OK, so a cancelled creation leaves the list as it is.
            requestCode == 3001 && resultCode == Activity.RESULT_OK -> {
                presenter.reloadList()
            }
        }
    }

    override fun onUnfollow(thread: Thread) {
        postAnalytics.onUnfollowed(thread)
        presenter.unsubscribeThread(thread)
    }

    override fun showError() {
        val context = requireContext()
        val extras = PostCreationActivity.createIntent(context, Funnel.TEXT, discussionData, DiscussionsTracker.TrackingScreen.TAG, discussionTheme, articleTag)
        // The result arrives in onActivityResult under the same 3001 code.
        startActivityForResult(extras, 3001)
    }

    override fun onShare(trackingActionPrefix: String, threadId: String, post: Post) {
        val format = getString(R.string.post_share_text)
        val threadLink = ShareIntents.createShareIntent(format, discussionData.discussionDomain, threadId)
        postAnalytics.onShared(post)
        requireActivity().startActivity(threadLink)
    }

    override fun openThread(articleId: String, title: String, siteId: String, discussionDomain: String) {
        DiscussionsTracker.trackArticleClick(articleId, trackingBundle)
        discussionNavigator.openCategory(requireContext(), siteId, discussionDomain, title)
    }

    override fun onUserProfileClick(user: PostCreator) {
        showUserMenu(this, blockViewModel, user)
    }

    override fun scrollToTop() {
        recyclerView.scrollToItem(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupStores()
        recyclerView.adapter = categoryListAdapter
        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        val spaceDecoration = TaggedSpacingDecoration(listOf(getString(R.string.do_not_decorate)), true)
        recyclerView.addItemDecoration(spaceDecoration)

        attachToFragment(recyclerView)
        swipeRefreshLayout.refreshes()
            .subscribe {
                DiscussionsTracker.trackRefresh(trackingBundle)

                // With no network no reload is started and showThreads never runs, so the spinner
                // must be stopped here or it stays on.
                if (ConnectivityChecker(requireContext()).isOnline()) {
                    presenter.reloadList()
                } else {
                    swipeRefreshLayout.isRefreshing = false
                }
            }
            .addTo(disposables)

        // These three registrations are undone in onDestroyView. Registering here without that
        // pairing would leave the presenter receiving updates after the view is gone.
        VoteManager.getInstance().register(requireContext(), presenter)
        ThreadUpdateNotifier.getInstance().register(presenter, System.currentTimeMillis())
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(editPostListener, IntentFilter("BROADCAST_EDIT_POST_COMPLETED"))

        // Load the next page once the user scrolls near the end of the list.
        recyclerView.scrollEvents()
            .filter { it.itemCount > 1 && it.lastVisiblePosition > it.itemCount - 5 }
            .observeOn(schedulerProvider.main())
            .subscribe { presenter.loadMore() }
            .addTo(disposables)

        themeApplier.applyProgressColors(swipeRefreshLayout)
        themeApplier.applyBackgroundColor(swipeRefreshLayout)

        // Attached last, so the receivers, refresh and scroll subscriptions are all in place
        // before the presenter can push items.
        presenter.attachView(this)
    }

    override fun onPostApproved(post: Post, moderationType: PostAction, vote: Int) {
        DiscussionsTracker.trackPostMoreApprove(trackingBundle)
        deletePost(post, moderationType)
    }

    override fun onThreadSelected(thread: Thread) {
        postAnalytics.onThreadSelected(thread)
        presenter.subscribeThread(thread)
    }

    override fun onModerationSelected(post: Post, moderationType: PostAction, vote: Int) {
        DiscussionsTracker.trackPostModeration(moderationType, trackingBundle)
        deletePost(post, moderationType)
        postAnalytics.onModerated(post)
    }

    override fun isBlocked(user: PostCreator): Boolean {
        return isUserBlocked(blockViewModel, user)
    }

    override fun onOpenArticleTags(thread: Thread) {
        ArticleTagNavigator.openArticleTags(this, thread, discussionData, discussionTheme, trackingBundle, articleTag)
    }

    override fun onThreadPostsClick(thread: Thread) {
        postAnalytics.onPostsOpened(thread)
        postListLauncher.openPostList(
            context = requireContext(),
            discussionDomain = discussionData.discussionDomain,
            siteId = discussionData.siteId,
            quotedThreadId = thread.threadId,
            quotedPostId = PostCursor.build(thread.postId, thread.postCount),
            referringScreen = DiscussionsTracker.TrackingScreen.TAG,
            moderationState = thread.moderationState.state,
            discussionTheme = discussionTheme,
        )
    }

    override fun onStop() {
        super.onStop()
        // Pending vote requests do not outlive the visible screen. Registration itself stays until
        // onDestroyView.
        VoteManager.getInstance().cancelPendingRequests()
    }

    override fun onPostMoreRequested(post: Post, moderationType: PostAction, vote: Int) {
        DiscussionsTracker.trackPostMoreReport(trackingBundle)
        postAnalytics.onMoreRequested(post)
        showModerationDialog(requireContext(), DiscussionsTracker.TrackingScreen.TAG, approve = true, isAction = false) { _, _ ->
            deletePost(post, moderationType)
        }
    }

    override fun onUserProfileRequested(userId: String, username: String, gems: String?, followingCount: UserBadge?) {
        val context = requireContext()
        val discussionDomain = discussionData.discussionDomain
        val siteId = discussionData.siteId
        profileNavigator.openUserProfile(context, trackingBundle, userId, username, gems, discussionDomain, siteId, followingCount)
    }

    override fun onPostAction(postId: String, action: Int) {
        DiscussionsTracker.trackCardClick(postId, DiscussionsTracker.CardSource.POST, trackingBundle)
    }

    override fun showThreads(items: List<ListItem>) {
        // Clears the pull-to-refresh spinner once results arrive, whether the load came from a
        // swipe or elsewhere.
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }
        categoryListAdapter.setItems(items)
    }

    /**
     * Returns whatever VoteManager reports for the request. The vote is counted in analytics
     * before that result is known.
     */
    override fun onUpvote(post: Post, isUpVoted: Boolean, position: Int): Boolean {
        val trackingPrefix = DiscussionsTracker.buildTrackingPrefix(post, source = source)
        val postVoteRequest = VoteManager.VoteRequest(
            discussionData.siteId, post.threadId, discussionData.discussionDomain, post.postId, true, isUpVoted,
            DiscussionsTracker.TrackingScreen.TAG, trackingPrefix,
        )
        postAnalytics.onVoted(post, isUpVoted)
        return VoteManager.getInstance().vote(activity, presenter, postVoteRequest)
    }

    /**
     * Unregisters before detaching the presenter, so no broadcast, vote or thread update reaches
     * it while it has no view.
     */
    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(editPostListener)
        VoteManager.getInstance().unregister(presenter)
        ThreadUpdateNotifier.getInstance().unregister(presenter)
        // Ends the refresh and scroll subscriptions so they cannot touch views after the layout is
        // torn down.
        disposables.clear()
        // The adapter is injected and outlives the view, so the RecyclerView must drop its
        // reference here.
        recyclerView.adapter = null
        presenter.detachView()
        super.onDestroyView()
    }

    override fun updateThread(thread: Thread, openPostDetail: Boolean) {
        followLauncher.onFollowRequested(this, thread, openPostDetail)
    }

    override fun onPostSeen(post: Post) {
        // Nothing to do on this screen.
    }

    companion object {
        fun newInstance(discussionData: DiscussionData,
                        tag: ArticleTag,
                        discussionTheme: DiscussionTheme,
                        source: String?): TagDiscussionFragment {
            // Keys must match the lazy readers above: "tag", "discussionData", "theme" and
            // "source".
            return TagDiscussionFragment().withArguments(
                "tag" to tag,
                "discussionData" to discussionData,
                "theme" to discussionTheme,
                "source" to source,
            )
        }
    }
}
