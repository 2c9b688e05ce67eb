/*
 * Shows the threads listed under one article tag, as a list that can be refreshed and paged. In
 * onViewCreated it reads its discussion data, theme, tag and source from the arguments, builds a
 * subcomponent that injects the presenter, adapter and click listeners, and then connects
 * pull-to-refresh, scroll paging, the up-vote login listener, the moderation observer and the
 * edit-post broadcast to the presenter. The presenter sends results back through the TagView
 * methods (displayResult and the rebind calls). Taps on list items come in through the listener
 * overrides, which log a tracking event and then open another screen or call the presenter. Each
 * registration made in onViewCreated is undone in onDestroyView, and detaching the presenter comes
 * last.
 */
package com.cydanix.discussions.post.tags

import android.app.Activity
import app.discussions.tracking.DiscussionsTracker
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.midelin.core.scheduler.SchedulerProvider
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.cydanix.commons.di.SubcomponentBuilders
import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.extensions.withArgs
import com.cydanix.commons.extensions.scrollToTopOf
import com.cydanix.commons.recycler.adapter.Adapter
import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.commons.rx.positionInfo
import com.cydanix.commons.utils.NetworkUtils
import com.cydanix.discussions.R
import com.cydanix.discussions.adapter.listener.OnThreadClickedListener
import com.cydanix.discussions.adapter.listener.OnThreadOptionClickedListener
import com.cydanix.discussions.data.Badge
import com.cydanix.discussions.data.ContentImage
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.EditPostPayload
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.ModerationType
import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.tag.ArticleTag
import com.midelin.app.extensions.bindView
import com.cydanix.discussions.following.FollowLoginIntentHelper
import com.cydanix.discussions.helper.DiscussionsIntentHelper
import com.cydanix.discussions.helper.ModerationStateManager
import app.moderation.ModerationObserver
import app.moderation.ThreadStateCache
import com.cydanix.discussions.helper.UpVoteManager
import com.cydanix.discussions.listener.OnPostEditClickedListener
import com.cydanix.discussions.listener.OnPostItemClickedListener
import com.cydanix.discussions.listener.OnReplyButtonClickedListener
import com.cydanix.discussions.listener.OnUserProfileClickedListener
import com.cydanix.discussions.post.FontProvider
import com.cydanix.discussions.post.creation.PostCreationActivity
import com.cydanix.discussions.post.tags.di.TagFragmentComponent
import com.cydanix.discussions.post.tags.di.TagScope
import com.cydanix.discussions.post.tags.domain.TagScreenPayload
import com.cydanix.discussions.post.threadlist.helper.ThreadListItemDecoration
import com.cydanix.discussions.receiver.EditPostBroadcastReceiver
import com.cydanix.discussions.theme.DiscussionTheme
import com.cydanix.discussions.theme.DiscussionThemeDecorator
import com.cydanix.discussions.tracker.DiscussionsTrackerUtil
import com.cydanix.discussions.tracker.TrackingBundle
import com.cydanix.discussions.utils.PostListUtils
import com.cydanix.discussions.view.ReportConfirmationDialog
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Acts as the presenter's TagView and as the click target for every thread card in the list, so
 * callbacks from both directions meet here.
 */
class TagFragment : Fragment(),
        OnThreadClickedListener,
        OnThreadOptionClickedListener,
        TagView {

    /**
     * Set only when onCreateComponent injects this fragment, so it must not be used before
     * onViewCreated. It is cast to UpVoteManager.OnLoggedStatusChangedListener and
     * ModerationObserver.ModerationListener, so the injected object must implement both interfaces
     * or those casts throw.
     */
    @TagScope
    @Inject
    lateinit var presenter: TagPresenter

    /**
     * Attached to the RecyclerView in onViewCreated and detached in onDestroyView; displayResult
     * and the rebind methods change it.
     */
    @Inject
    lateinit var articleTagAdapter: Adapter

    /**
     * Read from the KEY_DISCUSSION_DATA argument. It supplies the discussion domain and site id
     * for every screen this fragment opens.
     */
    private lateinit var discussionData: DiscussionData

    @Inject
    lateinit var followLoginIntentHelper: FollowLoginIntentHelper

    @Inject
    lateinit var fontProvider: FontProvider

    @Inject
    lateinit var onPostEditClickedListener: OnPostEditClickedListener

    @Inject
    lateinit var onPostItemClickedListener: OnPostItemClickedListener

    @Inject
    lateinit var onReplyButtonClickedListener: OnReplyButtonClickedListener

    @Inject
    lateinit var onUserProfileClickedListener: OnUserProfileClickedListener

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    /**
     * Falls back to String.EMPTY when the argument is absent. It is used as the tracking prefix
     * and is passed on to tracking calls and the follow-after-login handler.
     */
    private lateinit var source: String

    private lateinit var tag: ArticleTag

    private lateinit var theme: DiscussionTheme

    @TagScope
    @Inject
    lateinit var themeDecorator: DiscussionThemeDecorator

    /**
     * Built before onCreateComponent because the injection module takes it as a constructor
     * argument.
     */
    private lateinit var trackingBundle: TrackingBundle

    private val recyclerView: RecyclerView by bindView(R.id.recycler_view)

    private val swipeRefreshLayout: SwipeRefreshLayout by bindView(R.id.swipe_refresh_layout)

    /**
     * Holds the refresh and paging subscriptions. onDestroyView calls clear rather than dispose,
     * so the same container can take new subscriptions if the view is created again.
     */
    private val disposable = CompositeDisposable()

    /**
     * Registered for "BROADCAST_EDIT_POST_COMPLETED" in onViewCreated and unregistered in
     * onDestroyView, so edit results only reach the presenter while a view exists.
     */
    private val postBroadcastReceiver: EditPostBroadcastReceiver =
            object : EditPostBroadcastReceiver() {
                override fun onEditedPostReceived(response: EditPostPayload) {
                    presenter.notifyPostEdited(response)
                }
            }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tag, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each argument is cast to a non-null type, so a missing argument or bundle throws here.
        // newTagInstance is what puts these values in place.
        discussionData = arguments?.getSerializable(KEY_DISCUSSION_DATA) as DiscussionData
        theme = arguments?.getSerializable(KEY_THEME) as DiscussionTheme
        tag = arguments?.getSerializable(KEY_TAG) as ArticleTag
        // The elvis fallback covers a null arguments bundle, where getString would not run at all.
        source = arguments?.getString(KEY_SOURCE, String.EMPTY) ?: String.EMPTY
        trackingBundle = TrackingBundle(DiscussionsTracker.TrackingScreen.TAG).addPrefix(source)

        // The order matters: this needs tag, discussionData, theme and trackingBundle from the
        // lines above, and the adapter used on the next line only exists after this injection.
        onCreateComponent()

        recyclerView.adapter = articleTagAdapter
        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recyclerView.addItemDecoration(
                ThreadListItemDecoration(
                        listOf(getString(R.string.do_not_decorate)),
                        true
                )
        )

        // When offline the spinner is switched off at once because no refresh is started. When
        // online it keeps spinning until displayResult turns it off.
        swipeRefreshLayout.refreshes()
                .subscribe {
                    DiscussionsTrackerUtil.pullToRefresh(trackingBundle)
                    if (NetworkUtils.isConnected(requireContext())) {
                        presenter.refreshData()
                    } else {
                        swipeRefreshLayout.isRefreshing = false
                    }
                }.addTo(disposable)
        // Lets the presenter react when the user logs in or out. The matching unregister is in
        // onDestroyView.
        UpVoteManager.get()
                .registerOnLoggedStatusChangedListeners(
                        requireContext(),
                        presenter as UpVoteManager.OnLoggedStatusChangedListener
                )

        // The presenter registers with the current time in milliseconds as its registration
        // timestamp.
        ModerationObserver.getInstance()
                .register(
                        presenter as ModerationObserver.ModerationListener,
                        System.currentTimeMillis()
                )

        // Uses the application-local broadcast manager, so only broadcasts sent in this process
        // with that exact action reach postBroadcastReceiver.
        LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(
                        postBroadcastReceiver,
                        IntentFilter("BROADCAST_EDIT_POST_COMPLETED")
                )

        // load the next page once the list is scrolled close to its end
        recyclerView
                .positionInfo()
                .filter { it.itemCount > 1 && it.position > (it.itemCount - 5) }
                .observeOn(schedulerProvider.main())
                .subscribe { presenter.loadNextPage() }
                .addTo(disposable)

        // The theme decorator styles the refresh spinner and the list background, both through the
        // SwipeRefreshLayout.
        themeDecorator.decorateSwipeRefresh(swipeRefreshLayout)
        themeDecorator.decorateThreadListBackground(swipeRefreshLayout)
        // The presenter is attached last, after the adapter, listeners and receivers exist, so
        // results it sends right away have somewhere to go.
        presenter.attachView(this)
    }

    /**
     * Assumes the application context implements SubcomponentBuilders and that the builder
     * registered for TagFragment is a TagFragmentComponent.Builder; if not, a cast throws. The
     * payload carries the tag's site id, article id and title, plus the discussion domain.
     */
    private fun onCreateComponent() {
        val payload = TagScreenPayload(tag.siteId, discussionData.discussionDomain, tag.articleId, tag.title)
        val builder = (requireContext().applicationContext as SubcomponentBuilders)
                .getFragmentComponentBuilder(TagFragment::class.java) as TagFragmentComponent.Builder
        builder
                .module(TagFragmentComponent.TagFragmentModule(this, payload, discussionData, theme, trackingBundle))
                .build()
                .injectMembers(this)
    }

    /**
     * Called on every resume, including the return from a login screen. Up-vote state is refreshed
     * only when UpVoteManager sees that the login state has changed.
     */
    override fun onResume() {
        super.onResume()
        UpVoteManager.get().updateUpVotesIfLoginStateChanged()
    }

    /**
     * Undoes each registration from onViewCreated before super runs. Removing the adapter lets the
     * list release its views, and detachView stops the presenter from calling back into a dead
     * view.
     */
    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext())
                .unregisterReceiver(postBroadcastReceiver)
        UpVoteManager.get()
                .unregisterOnLoggedStatusChangedListeners(presenter as UpVoteManager.OnLoggedStatusChangedListener)
        ModerationObserver.getInstance()
                .unregister(presenter as ModerationObserver.ModerationListener)
        disposable.clear()
        recyclerView.adapter = null
        presenter.detachView()
        super.onDestroyView()
    }



    /**
     * Uses the list's own scroll helper to reach position 0; the presenter calls this through
     * TagView.
     */
    override fun scrollToTop() {
        recyclerView.scrollToTopOf(0)
    }

    /**
     * Hands the thread and the follow/unfollow flag to the helper, which uses this fragment to
     * start the login step. Its result comes back through onActivityResult.
     */
    override fun onUnauthorizedFollowRequest(thread: Thread, isFollowAction: Boolean) {
        followLoginIntentHelper.handleUnauthorizeFollowRequest(
                this,
                thread,
                isFollowAction
        )
    }

    /**
     * A successful follow-login is checked first. After that, only an OK result for
     * REQUEST_CODE_ADD_POST reloads the list, so a cancelled post creation leaves the list
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (FollowLoginIntentHelper.isFollowLoginSuccessful(requestCode, resultCode)) {
            followLoginIntentHelper.handleFollowActionAfterLogin(
                    data,
                    presenter.followingManager(),
                    DiscussionsTracker.TrackingScreen.TAG,
                    false,
                    source
            )
        } else if (requestCode == REQUEST_CODE_ADD_POST && resultCode == Activity.RESULT_OK) {
            presenter.refreshData()
        }
    }

    /**
     * Logs the card tap with a prefix made from the thread and source, then opens the thread with
     * the current domain, site and theme.
     */
    override fun onThreadItemClicked(thread: Thread) {
        DiscussionsTrackerUtil.postCardTapped(
                thread.threadId,
                DiscussionsTracker.TrackingScreen.TAG,
                DiscussionsTrackerUtil.getTrackingPrefix(thread, source = source)
        )

        onPostItemClickedListener.onPostItemClicked(
                requireContext(),
                discussionData.discussionDomain,
                discussionData.siteId,
                thread.threadId,
                thread.content.title,
                theme
        )
    }

    /**
     * The comment count comes from ThreadStateCache and falls back to the thread's own postCount
     * when the cache has no entry for that post.
     */
    override fun onReplyButtonClicked(thread: Thread) {
        onReplyButtonClickedListener.onReplyButtonClicked(
                requireContext(),
                discussionData.discussionDomain,
                discussionData.siteId,
                thread.threadId,
                ThreadStateCache.getCommentsCountOrDefault(
                        thread.postId,
                        thread.postCount
                ),
                DiscussionsTracker.TrackingScreen.TAG,
                thread.moderationState.isLocked,
                theme
        )
    }

    override fun onThreadFollowClicked(thread: Thread) {
        presenter.followThread(thread)
    }

    override fun onThreadUnfollowClicked(thread: Thread) {
        presenter.unfollowThread(thread)
    }

    /**
     * Logs that the login landing modal opened before starting the login activity for this thread.
     */
    override fun onThreadFollowRequestLogin(thread: Thread) {
        DiscussionsTrackerUtil.landingModalOpened(trackingBundle)
        followLoginIntentHelper.startLoginActivity(this, thread)
    }

    /**
     * Follow state lives in the presenter; the fragment only passes the question on.
     */
    override fun isThreadFollowed(thread: Thread): Boolean {
        return presenter.isThreadFollowed(thread)
    }

    /**
     * Builds a share intent from the share text resource, the discussion domain and the thread id,
     * and starts it from the hosting activity.
     */
    override fun onPostShared(trackingActionPrefix: String, threadId: String) {
        val shareText = getString(R.string.post_share_text)
        val threadShareIntent = DiscussionsIntentHelper.getThreadShareIntent(
                shareText,
                discussionData.discussionDomain,
                threadId
        )
        requireActivity().startActivity(threadShareIntent)
    }

    /**
     * Passes the profile details on together with this screen's tracking bundle, domain and site
     * id.
     */
    override fun onUserProfileClicked(userId: String, username: String, avatarUrl: String?, badge: Badge?) {
        onUserProfileClickedListener.onUserProfileClicked(
                requireContext(),
                trackingBundle,
                userId,
                username,
                avatarUrl,
                discussionData.discussionDomain,
                discussionData.siteId,
                badge
        )
    }

    /**
     * Returns whatever UpVoteManager decides, and passes the presenter as the moderation listener
     * so it is told about the vote.
     */
    override fun onUpVoteClicked(post: Post, isUpVoted: Boolean, position: Int): Boolean {
        val prefix = DiscussionsTrackerUtil.getTrackingPrefix(post, source = source)
        return UpVoteManager.get().onUpVoteClicked(
                activity,
                presenter as ModerationObserver.ModerationListener,
                UpVoteManager.UpVoteParameters(
                        discussionData.siteId,
                        post.threadId,
                        discussionData.discussionDomain,
                        post.postId,
                        true,
                        isUpVoted,
                        DiscussionsTracker.TrackingScreen.TAG,
                        prefix
                )
        )
    }

    /**
     * Only logs the event; the options menu itself is not opened here.
     */
    override fun onMoreClicked(postId: String, position: Int) {
        DiscussionsTrackerUtil.morePostActions(
                postId,
                DiscussionsTracker.CardSource.POST,
                trackingBundle
        )
    }

    /**
     * Casts the post to Thread, so an edit is only possible for items that are threads.
     */
    override fun onEditClicked(post: Post, position: Int) {
        onPostEditClickedListener.onEditButtonClicked(
                requireContext(),
                post as Thread,
                discussionData.discussionDomain,
                trackingBundle,
                theme
        )
    }

    /**
     * Logs the moderation type, then applies the moderation through onModerationClicked.
     */
    override fun onDeleteClicked(post: Post, moderationType: ModerationType, position: Int) {
        DiscussionsTrackerUtil.postModeration(
                moderationType,
                trackingBundle
        )
        onModerationClicked(post, moderationType)
    }

    /**
     * Moderation runs only from the dialog's confirm callback, so dismissing the dialog leaves the
     * post as it was, though the report was already logged.
     */
    override fun onReportClicked(post: Post, moderationType: ModerationType, position: Int) {
        DiscussionsTrackerUtil.postReport(trackingBundle)

        ReportConfirmationDialog
                .show(requireContext(), DiscussionsTracker.TrackingScreen.TAG, true, false) { _, _ ->
                    onModerationClicked(
                            post,
                            moderationType
                    )
                }
    }

    /**
     * Same flow as delete: log the event, then apply the moderation.
     */
    override fun onApproveClicked(post: Post, moderationType: ModerationType, position: Int) {
        DiscussionsTrackerUtil.postApprove(trackingBundle)
        onModerationClicked(post, moderationType)
    }

    /**
     * Logs through the same tracking call as delete, then moderates.
     */
    override fun onLockClicked(post: Post, moderationType: ModerationType, position: Int) {
        DiscussionsTrackerUtil.postModeration(
                moderationType,
                trackingBundle)
        onModerationClicked(post, moderationType)
    }

    /**
     * Opens the tapped image using the post id and the image URL.
     */
    override fun onImageClicked(image: ContentImage, postId: String, isThread: Boolean) {
        onPostItemClickedListener.onDiscussionImageClicked(
                requireContext(),
                discussionData.discussionDomain,
                postId,
                image.imageUrl
        )
    }

    /**
     * The current tag is passed along so the handler knows which tag screen is already showing.
     */
    override fun onArticleTagsClicked(thread: Thread) {
        ArticleTagsLabelClickHandler
                .handleClick(this, thread, discussionData, theme, trackingBundle, tag)
    }

    /**
     * Looks up the current thread by the post's id. If the presenter no longer holds that thread,
     * it returns without doing anything. Otherwise the operation is built from that thread's ids
     * and creator, and its current moderation state is taken from the thread.
     */
    private fun onModerationClicked(
            post: Post,
            moderationType: ModerationType
    ) {
        val thread = presenter.findThread(post.postId)?.let {
            it
        } ?: return

        presenter.sessionManager
                .moderationStateManager()
                .onModerationClicked(
                        requireContext(),
                        ModerationStateManager.ModerationOperation(
                                moderationType,
                                discussionData.siteId,
                                true,
                                thread.threadId,
                                thread.postId,
                                thread.creator.id
                        ),
                        ModerationStateManager.ModerationState.from(thread),
                        onDisplaySnackbarListener()
                )
    }

    /**
     * Both kinds of snackbar are attached to swipeRefreshLayout. Only the one with an action goes
     * through PostListUtils and uses fontProvider.
     */
    private fun onDisplaySnackbarListener(): ModerationStateManager.OnDisplaySnackbarListener {
        return object : ModerationStateManager.OnDisplaySnackbarListener {

            override fun displaySnackbarWithAction(
                    message: String,
                    actionLabel: String,
                    actionListener: View.OnClickListener
            ) {
                PostListUtils.displayModerationSnackbar(
                        swipeRefreshLayout,
                        message,
                        actionLabel,
                        actionListener,
                        fontProvider
                )
            }

            override fun displaySnackbar(message: String) {
                Snackbar.make(
                        swipeRefreshLayout,
                        message,
                        Snackbar.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Rebinds every row; rebindMatchingItems below limits this to the rows the matcher accepts.
     */
    override fun rebindAllItems() {
        articleTagAdapter.notifyDataSetChanged()
    }

    override fun rebindMatchingItems(matcher: (AdapterItem) -> Boolean) {
        articleTagAdapter.notifyMatchingItemChanged { item -> matcher(item) }
    }

    /**
     * Every result, whether a first load, a refresh or another page, ends the refresh spinner
     * before the adapter gets the new items.
     */
    override fun displayResult(items: List<AdapterItem>) {
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }

        articleTagAdapter.call(items)
    }

    /**
     * Logs the read-more tap for the article, then opens the wiki article by site, domain and
     * title.
     */
    override fun openWikiArticle(
            articleId: String,
            title: String,
            siteId: String,
            discussionDomain: String
    ) {
        DiscussionsTrackerUtil.tagArticleReadMore(articleId, trackingBundle)

        onPostItemClickedListener.onWikiArticleClicked(
                requireContext(),
                siteId,
                discussionDomain,
                title
        )
    }

    /**
     * The new post is pre-set with the text funnel and this tag. An OK result brings the flow back
     * to onActivityResult, which reloads the list.
     */
    override fun openPostCreation() {
        startActivityForResult(
                PostCreationActivity.getIntent(
                        requireContext(),
                        Funnel.TEXT,
                        discussionData,
                        DiscussionsTracker.TrackingScreen.TAG,
                        theme,
                        tag
                ),
                REQUEST_CODE_ADD_POST
        )
    }

    override fun onPostItemClicked(post: Post) {
        // no-op
    }

    /**
     * Argument keys shared by newTagInstance and onViewCreated; the request code must match in
     * openPostCreation and onActivityResult.
     */
    companion object {
        private const val KEY_DISCUSSION_DATA = "discussionData"
        private const val KEY_TAG = "tag"
        private const val KEY_THEME = "theme"
        private const val KEY_SOURCE = "source"
        private const val REQUEST_CODE_ADD_POST = 3001

        /**
         * Creates the fragment with the argument bundle that onViewCreated requires. source may be
         * null, and then onViewCreated ends up with an empty string.
         */
        fun newTagInstance(
                discussionData: DiscussionData,
                tag: ArticleTag,
                discussionTheme: DiscussionTheme,
                source: String? = null
        ): TagFragment {
            return TagFragment().withArgs(
                    KEY_TAG to tag,
                    KEY_DISCUSSION_DATA to discussionData,
                    KEY_THEME to discussionTheme,
                    KEY_SOURCE to source
            )
        }
    }
}
