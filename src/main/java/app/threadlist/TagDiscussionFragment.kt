/*
 * Shows a pull-to-refresh, paged list of discussion threads for one article tag, and turns each
 * card action into tracking plus a call to a navigator, launcher, view model or the presenter. The
 * presenter fills the list through the ThreadListView callbacks (showLoading, showThreads,
 * hideLoading, applyFilter), and the fragment supplies the adapter, the arguments it reads lazily
 * and a shared TagFragmentDependencies holder. onViewCreated fills that holder, sets up the list,
 * subscribes to refresh and scroll events, registers with VoteManager, ModerationObserver and the
 * edit-post broadcast, and only then attaches the presenter. onDestroyView undoes each of these
 * registrations. Delete, restore, approve and report all end in deletePost.
 */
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
import viewmodel.BlockViewModel
import app.discussions.util.isBlocked
import app.discussions.util.showBlockUserConfirmation
import com.google.android.material.snackbar.Snackbar
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.EditPostData
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.ModerationType
import com.cydanix.discussions.data.PostAction
import com.cydanix.discussions.data.PostCreator
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.UserBadge
import com.cydanix.discussions.data.tag.ArticleTag
import com.cydanix.discussions.post.creation.PostCreationActivity
import com.cydanix.commons.utils.NetworkUtils
import ui.decorations.TaggedSpacingDecoration
import com.cydanix.discussions.view.ReportConfirmationDialog
import app.moderation.ModerationController
import app.moderation.ThreadStateCache
import app.moderation.ModerationObserver
import app.discussions.actions.VoteManager
import com.cydanix.discussions.helper.DiscussionsIntentHelper
import app.ui.extensions.addTo
import app.ui.extensions.empty
import com.cydanix.commons.extensions.scrollToTopOf
import app.ui.extensions.withArguments
import app.list.CategoryListAdapter
import app.list.ListItem
import app.list.attachToFragment
import discussions.follow.FollowLauncher
import app.discussions.navigation.DiscussionNavigator
import app.discussions.navigation.PostListLauncher
import app.discussions.navigation.ProfileNavigator
import app.discussions.navigation.ThreadOpener
import listeners.ClickListener
import listeners.ThreadOptionListener
import app.tracking.SiteIdentity
import app.tracking.TrackingContext
import app.discussions.analytics.ThreadListAnalyticsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import com.cydanix.discussions.receiver.EditPostBroadcastReceiver
import feed.LoadingItem
import com.midelin.app.R
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.rx.positionInfo
import com.cydanix.discussions.post.FontProvider
import app.tag.di.TagFragmentDependencies
import tagevent.TagEventViewModel
import tagscreen.TagScreenPayload
import discussion.theme.DiscussionTheme
import discussion.theme.ThemeApplier
import app.discussions.tracking.DiscussionsTracker
import app.discussions.tracking.TrackingBundle
import app.discussions.util.SnackbarHelper
import swiperefresh.rx.refreshes

class TagDiscussionFragment : ScopedFragment(), ClickListener, ThreadOptionListener, ThreadListView {
    private val categoryListAdapter by inject<CategoryListAdapter>()
    private val presenter by inject<ThreadListPresenter>()
    private val tagFragmentDependencies by inject<TagFragmentDependencies>()
    private val discussionNavigator by inject<DiscussionNavigator>()
    private val postListLauncher by inject<PostListLauncher>()
    private val profileNavigator by inject<ProfileNavigator>()
    private val threadOpener by inject<ThreadOpener>()
    private val followLauncher by inject<FollowLauncher>()
    private val snackbarStyle by inject<FontProvider>()
    private val moderationController by inject<ModerationController>()
    private val schedulerProvider by inject<SchedulerProvider>()
    private val themeApplier by inject<ThemeApplier>()

    /**
     * Built lazily from discussionData, so the first use needs the fragment arguments to be
     * present. Every event is tagged with the "tag_related_post" context.
     */
    private val postAnalytics by viewModel<ThreadListAnalyticsViewModel> {
        parametersOf(TrackingContext("tag_related_post", SiteIdentity(discussionData.siteId, discussionData.discussionDomain)))
    }
    /**
     * The view model is created with the screen's ArticleTag as its parameter, so it also reads
     * the arguments on first access.
     */
    private val tagEventViewModel by viewModel<TagEventViewModel> { parametersOf(articleTag) }
    private val blockViewModel by viewModel<BlockViewModel>()

    /**
     * requireArguments throws if the fragment has no arguments at all, and the cast throws if
     * "theme" is missing. The keys must match those written in newInstance.
     */
    private val discussionTheme by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { requireArguments().getParcelable<DiscussionTheme>("theme") as DiscussionTheme }
    /**
     * A missing "discussionData" or "tag" entry makes the cast fail on first access, so these
     * values are safe to read only on a fragment built through newInstance.
     */
    private val discussionData by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { arguments?.getSerializable("discussionData") as DiscussionData }
    private val articleTag by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { arguments?.getSerializable("tag") as ArticleTag }
    private val recyclerView: RecyclerView by bindView(R.id.recycler_view)
    private val swipeRefreshLayout: SwipeRefreshLayout by bindView(R.id.swipe_refresh_layout)
    /**
     * Holds the refresh and scroll subscriptions made in onViewCreated. It is cleared in
     * onDestroyView.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Registered for "BROADCAST_EDIT_POST_COMPLETED" while the view exists, and hands each edited
     * post to the presenter.
     */
    private val editPostListener: EditPostBroadcastReceiver = object : EditPostBroadcastReceiver() {
        override fun onEditedPostReceived(response: EditPostData) = presenter.submitEdit(response)
    }

    /**
     * Bundle.getString returns the default both when the key is absent and when it maps to null,
     * which newInstance allows. The elvis operator covers a null arguments bundle.
     */
    private val source by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { arguments?.getString("source", String.empty) ?: String.empty }

    private val trackingBundle by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Every tracking call on this screen uses this bundle, which has the TAG screen and the
        // source as its prefix.
        TrackingBundle(DiscussionsTracker.TrackingScreen.TAG).withPrefix(source)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_tag_discussion, container, false)
    }

    /**
     * Each call builds a new handler. Its messages appear as snackbars anchored on the refresh
     * layout, and action snackbars use the injected FontProvider as their style.
     */
    private fun createErrorHandler() = object : ModerationController.ModerationView {
        override fun showMessage(message: String) {
            Snackbar.make(swipeRefreshLayout, message, Snackbar.LENGTH_SHORT).show()
        }

        override fun showAction(message: String, actionLabel: String, actionListener: View.OnClickListener) {
            SnackbarHelper.makeSnackbar(swipeRefreshLayout, message, actionLabel, actionListener, snackbarStyle)
        }
    }

    /**
     * The parameter is replaced by the thread the presenter finds for this postId. When no thread
     * holds the post, the method returns quietly and no moderation request is sent. The request
     * and the status both come from that found thread.
     */
    private fun deletePost(post: Post, moderationType: PostAction) {
        val post = presenter.findThreadByPostId(post.postId) ?: return
        val request = ModerationController.ModerationRequest(moderationType, discussionData.siteId, true, post.threadId, post.postId, post.creator.id)
        val status = ModerationController.ModerationStatus.fromPost(post)
        moderationController.moderate(requireContext(), request, status, createErrorHandler())
    }

    /**
     * Must run before the adapter is set, because it fills the shared holder (tracking bundle,
     * theme, this fragment, loader payload, discussion data and tag event view model) from the tag
     * and discussion arguments.
     */
    private fun setupStores() {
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


    override fun isThreadFollowed(thread: Thread): Boolean {
        return presenter.isSubscribed(thread)
    }

    /**
     * Replaces the whole list with one LoadingItem. With a single item, the load-more filter in
     * onViewCreated (itemCount > 1) cannot fire.
     */
    override fun showLoading() {
        categoryListAdapter.setItems(listOf(LoadingItem()))
    }

    override fun onDeleteClicked(post: Post, moderationType: ModerationType, position: Int) {
        // Maps the two enums by constant name. valueOf throws IllegalArgumentException if a
        // ModerationType name has no PostAction constant of the same name.
        val action = PostAction.valueOf(moderationType.name)
        DiscussionsTracker.trackPostModeration(action, trackingBundle)
        postAnalytics.trackDelete(post)
        deletePost(post, action)
    }

    override fun onReplyClicked(thread: Thread) {
        DiscussionsTracker.trackLoginModalOpened(trackingBundle)
        followLauncher.launchLogin(this, thread)
    }

    override fun applyFilter(action: (ListItem) -> Boolean) {
        // Drops every ListItem that the predicate accepts and keeps all other items. For example,
        // a predicate that matches one thread's items removes only those entries.
        categoryListAdapter.setItems(categoryListAdapter.items.filterNot { it is ListItem && action(it) })
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun onThreadClicked(thread: Thread) {
        // The prefix is built from the thread and the screen's source, so clicks from different
        // entry points can be told apart.
        DiscussionsTracker.trackPostClick(thread.threadId, DiscussionsTracker.TrackingScreen.TAG,
            DiscussionsTracker.buildTrackingPrefix(thread, source = source))
        discussionNavigator.openThreadDetail(
            requireContext(),
            discussionData.discussionDomain,
            discussionData.siteId,
            thread.threadId,
            thread.content.title,
            discussionTheme,
        )
    }

    override fun onPostClicked(post: Post, position: Int) {
        postAnalytics.trackPostOpen(post)
        // The cast throws ClassCastException unless the clicked post is a Thread.
        threadOpener.openThread(requireContext(), post as Thread, discussionData.discussionDomain, trackingBundle, discussionTheme)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Two results are handled, and any other request code or result is ignored.
        when {
            FollowLauncher.isFollowResult(requestCode, resultCode) -> {
                // The follow result is given the presenter's current subscriptions so that the
                // launcher can update them.
                followLauncher.handleResult(data, presenter.getSubscriptions(),
                    DiscussionsTracker.TrackingScreen.TAG, false, source)
            }
            // 3001 is the request code used by showError. Only RESULT_OK reloads the list, and a
            // cancelled creation leaves it as it is.
            requestCode == 3001 && resultCode == Activity.RESULT_OK -> {
                presenter.reloadList()
            }
        }
    }

    override fun onUnfollowClicked(thread: Thread) {
        postAnalytics.trackUnfollow(thread)
        presenter.unfollowThread(thread)
    }

    override fun showError() {
        val context = requireContext()
        // Opens PostCreationActivity with the TEXT funnel, this tag and the theme. Its result
        // comes back through onActivityResult under request code 3001.
        val extras = PostCreationActivity.createIntent(context, Funnel.TEXT, discussionData, DiscussionsTracker.TrackingScreen.TAG, discussionTheme, articleTag)
        startActivityForResult(extras, 3001)
    }

    override fun onShareClicked(trackingActionPrefix: String, threadId: String, post: Post) {
        val format = getString(R.string.post_share_text)
        // The share intent is built from the post_share_text format, the discussion domain and the
        // thread id. It is started from the host activity.
        val threadLink = DiscussionsIntentHelper.getThreadShareIntent(format, discussionData.discussionDomain, threadId)
        postAnalytics.trackShare(post)
        requireActivity().startActivity(threadLink)
    }

    override fun openThread(articleId: String, title: String, siteId: String, discussionDomain: String) {
        DiscussionsTracker.trackTagArticleReadMore(articleId, trackingBundle)
        discussionNavigator.openCategory(requireContext(), siteId, discussionDomain, title)
    }

    override fun onBlockUserClicked(user: PostCreator) {
        showBlockUserConfirmation(blockViewModel, user)
    }

    /**
     * Public entry point for the host screen. It scrolls the RecyclerView to position 0.
     */
    fun scrollToTop() {
        recyclerView.scrollToTopOf(0)
    }

    /**
     * Each scroll event whose position is within four items of the end calls loadMore, not just
     * the first such event. With 20 items, position 16 passes (16 > 15) and position 15 does not.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupStores()
        recyclerView.adapter = categoryListAdapter
        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // Spacing is added between items, and the do_not_decorate string is the only tag passed to
        // the decoration.
        val spaceDecoration = TaggedSpacingDecoration(listOf(getString(R.string.do_not_decorate)), true)
        recyclerView.addItemDecoration(spaceDecoration)

        attachToFragment(recyclerView)
        // Each pull is tracked first. Only a connected device reloads, and the spinner is then
        // stopped by showThreads.
        swipeRefreshLayout.refreshes()
            .subscribe {
                DiscussionsTracker.trackPullToRefresh(trackingBundle)

                if (NetworkUtils.isConnected(requireContext())) {
                    presenter.reloadList()
                } else {
                    // Offline, the spinner is turned off at once because no reload will arrive to
                    // end it.
                    swipeRefreshLayout.isRefreshing = false
                }
            }
            .addTo(disposables)

        // Both registrations are undone in onDestroyView, so they last exactly as long as the
        // view.
        VoteManager.getInstance().register(requireContext(), presenter)
        ModerationObserver.getInstance().register(presenter, System.currentTimeMillis())
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(editPostListener, IntentFilter("BROADCAST_EDIT_POST_COMPLETED"))

        // Load the next page once the user scrolls near the end of the list.
        recyclerView.positionInfo()
            .filter { it.itemCount > 1 && it.position > it.itemCount - 5 }
            .observeOn(schedulerProvider.main())
            .subscribe { presenter.loadMore() }
            .addTo(disposables)

        themeApplier.styleSwipeRefresh(swipeRefreshLayout)
        themeApplier.styleViewBackground(swipeRefreshLayout)

        // Coming last means any view call the presenter makes once it is attached finds the
        // adapter, the decoration and the refresh listener already in place.
        presenter.attachView(this)
    }

    override fun onApproveClicked(post: Post, moderationType: ModerationType, position: Int) {
        DiscussionsTracker.trackPostMoreApprove(trackingBundle)
        // Approval goes through the same deletePost path as deletion, and only the moderation type
        // passed along differs.
        deletePost(post, PostAction.valueOf(moderationType.name))
    }

    override fun onFollowClicked(thread: Thread) {
        postAnalytics.trackFollow(thread)
        presenter.followThread(thread)
    }

    override fun onRestoreClicked(post: Post, moderationType: ModerationType, position: Int) {
        val action = PostAction.valueOf(moderationType.name)
        DiscussionsTracker.trackPostModeration(action, trackingBundle)
        // Unlike onDeleteClicked, the analytics event here is recorded after the moderation
        // request has been started.
        deletePost(post, action)
        postAnalytics.trackRestore(post)
    }

    override fun isUserBlocked(user: PostCreator): Boolean {
        return blockViewModel.isBlocked(user)
    }

    override fun onThreadArticleClicked(thread: Thread) {
        // Passes the current tag along so that the navigator knows which tag screen it came from.
        ArticleTagNavigator.openArticleTags(this, thread, discussionData, discussionTheme, trackingBundle, articleTag)
    }

    override fun onRepliesClicked(thread: Thread) {
        postAnalytics.trackReplies(thread)
        postListLauncher.openPostList(
            requireContext(),
            discussionData.discussionDomain,
            discussionData.siteId,
            thread.threadId,
            ThreadStateCache.getCommentsCountOrDefault(thread.postId, thread.postCount),
            DiscussionsTracker.TrackingScreen.TAG,
            presenter.getModerationState(thread).isHidden(),
            discussionTheme,
        )
    }

    override fun onResume() {
        super.onResume()
        // Votes are sent at once; what waits is a reload for a login state that changed while
        // the screen was away. Registration itself stays until onDestroyView.
        VoteManager.getInstance().resumePendingVotes()
    }

    override fun onReportClicked(post: Post, moderationType: ModerationType, position: Int) {
        DiscussionsTracker.trackPostMoreReport(trackingBundle)
        postAnalytics.trackReport(post)
        // The report is tracked as soon as the dialog opens. The moderation request is sent only
        // from the dialog's confirm callback.
        ReportConfirmationDialog.show(requireContext(), DiscussionsTracker.TrackingScreen.TAG, true, false) { _, _ ->
            deletePost(post, PostAction.valueOf(moderationType.name))
        }
    }

    override fun onUserClicked(userId: String, username: String, gems: String?, followingCount: UserBadge?) {
        val context = requireContext()
        val discussionDomain = discussionData.discussionDomain
        val siteId = discussionData.siteId
        profileNavigator.openUserProfile(context, trackingBundle, userId, username, gems, discussionDomain, siteId, followingCount)
    }

    override fun onPostShown(postId: String, position: Int) {
        DiscussionsTracker.trackPostMoreAction(postId, DiscussionsTracker.CardSource.POST, trackingBundle)
    }

    override fun showThreads(items: List<ListItem>) {
        // A refresh that delivers new items also ends the pull-to-refresh spinner, before the
        // adapter content is replaced.
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }
        categoryListAdapter.setItems(items)
    }

    /**
     * Returns whatever VoteManager.vote returns. The request carries the site, thread, domain and
     * post ids together with the up or down choice.
     */
    override fun onVoteClicked(post: Post, isUpVoted: Boolean, position: Int): Boolean {
        val trackingPrefix = DiscussionsTracker.buildTrackingPrefix(post, source = source)
        val postVoteRequest = VoteManager.VoteRequest(
            discussionData.siteId, post.threadId, discussionData.discussionDomain, post.postId, true, isUpVoted,
            DiscussionsTracker.TrackingScreen.TAG, trackingPrefix,
        )
        postAnalytics.trackVote(post, isUpVoted)
        return VoteManager.getInstance().vote(activity, presenter, postVoteRequest)
    }

    override fun onDestroyView() {
        // The receiver is unregistered with the same LocalBroadcastManager instance used to
        // register it in onViewCreated.
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(editPostListener)
        VoteManager.getInstance().unregister(presenter)
        ModerationObserver.getInstance().unregister(presenter)
        // clear disposes the subscriptions but keeps the CompositeDisposable usable, which lets a
        // recreated view add new ones to it. dispose would make later additions be disposed at
        // once.
        disposables.clear()
        // Clearing the adapter releases the RecyclerView's hold on the injected adapter, which
        // outlives the view.
        recyclerView.adapter = null
        // The presenter is detached after every listener is gone and before the view is torn down
        // by super.
        presenter.detachView()
        super.onDestroyView()
    }

    override fun updateThread(thread: Thread, openPostDetail: Boolean) {
        // Following is delegated to the launcher, which gets this fragment, the thread and whether
        // the post detail should open afterwards.
        followLauncher.onFollowRequested(this, thread, openPostDetail)
    }

    override fun onPostSelected(post: Post) {
        // Nothing to do on this screen.
    }

    companion object {
        /**
         * The argument keys must match the ones read by the lazy properties. A null source is
         * stored as null and read back as the default.
         */
        fun newInstance(discussionData: DiscussionData,
                        tag: ArticleTag,
                        discussionTheme: DiscussionTheme,
                        source: String?): TagDiscussionFragment {
            return TagDiscussionFragment().withArguments(
                "tag" to tag,
                "discussionData" to discussionData,
                "theme" to discussionTheme,
                "source" to source,
            )
        }
    }
}
