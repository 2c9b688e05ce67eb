/*
 * Handles option clicks on thread and reply cards in the profile's recent activity screen. Many
 * callbacks first log a tracking event under RECENT_ACTIVITY, then forward to the session's
 * moderation or following manager or an injected listener, or start an activity through the
 * fragment. siteId and domain are mutable state filled by setDiscussionData. Paths that require
 * them throw IllegalArgumentException while they are null, so that call must come before such
 * clicks. Approve, lock, delete and confirmed report all go through one private method that builds
 * a ModerationOperation.
 */
package com.midelin.app.profile.activity.domain

import android.content.Intent
import app.discussions.tracking.DiscussionsTracker
import com.midelin.app.R
import com.midelin.app.profile.activity.RecentActivityFragment
import com.cydanix.discussions.adapter.listener.OnThreadOptionClickedListener
import com.cydanix.discussions.data.Badge
import com.cydanix.discussions.data.ContentImage
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.ModerationType
import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.ThreadSource
import com.cydanix.discussions.following.FollowLoginIntentHelper
import com.cydanix.discussions.helper.DiscussionsIntentHelper
import com.cydanix.discussions.helper.ModerationStateManager
import app.moderation.ModerationObserver
import app.moderation.ThreadStateCache
import com.cydanix.discussions.helper.UpVoteManager
import com.cydanix.discussions.listener.OnPostEditClickedListener
import com.cydanix.discussions.listener.OnPostItemClickedListener
import com.cydanix.discussions.listener.OnReplyButtonClickedListener
import com.cydanix.discussions.post.reply.ReplyActivity
import com.cydanix.discussions.post.tags.ArticleTagsLabelClickHandler
import com.cydanix.discussions.session.DiscussionSessionManager
import com.cydanix.discussions.theme.DiscussionTheme
import com.cydanix.discussions.tracker.DiscussionsTrackerUtil
import app.discussions.tracking.DiscussionsTracker.TrackingScreen as Context
import app.discussions.tracking.DiscussionsTracker.CardSource as SourceCard
import com.cydanix.discussions.tracker.TrackingBundle

class ThreadOptionHandler(
    private val fragment: RecentActivityFragment,
    private val onPostEditClickedListener: OnPostEditClickedListener,
    private val onReplyButtonClickedListener: OnReplyButtonClickedListener,
    private val onPostItemClickedListener: OnPostItemClickedListener,
    private val discussionSessionManager: DiscussionSessionManager,
    private val followLoginIntentHelper: FollowLoginIntentHelper,
    private val theme: DiscussionTheme
) : OnThreadOptionClickedListener {

    /**
     * This is handed to UpVoteManager on every upvote and may be null.
     */
    var listener: ModerationObserver.ModerationListener? = null

    /**
     * This may stay null: upvote and moderation pass it through as is, while the reply, reply-edit
     * and reply-to-thread paths require it.
     */
    private var siteId: String? = null
    private var domain: String? = null

    /**
     * Either value may be null here; the check happens only when a callback needs it.
     */
    fun setDiscussionData(siteId: String?, domain: String?) {
        this.siteId = siteId
        this.domain = domain
    }

    override fun onUpVoteClicked(post: Post, isUpVoted: Boolean, position: Int): Boolean {
        val trackingPrefix = DiscussionsTrackerUtil.getTrackingPrefix(post)
        // requireDomain runs while the parameters are built, so a missing domain throws before any
        // tracking or vote request.
        val upVoteParameters = UpVoteManager.UpVoteParameters(
            siteId,
            post.threadId,
            requireDomain(),
            post.postId,
            post.isThread,
            isUpVoted,
            DiscussionsTracker.TrackingScreen.RECENT_ACTIVITY,
            trackingPrefix
        )
        // Tracking fires before the vote request, whatever UpVoteManager then returns.
        if (isUpVoted) {
            trackUpvote(post)
        } else {
            trackUndoUpvote(post)
        }
        // The manager's Boolean result is returned directly to the adapter that reported the
        // click.
        return UpVoteManager.get().onUpVoteClicked(
            fragment.requireActivity(),
            listener,
            upVoteParameters
        )
    }

    private fun trackUndoUpvote(post: Post) {
        val trackingPrefix = DiscussionsTrackerUtil.getTrackingPrefix(post)
        // A thread is tracked by threadId as a POST card; a reply is tracked by postId as a REPLY
        // card.
        if (post.isThread) {
            DiscussionsTrackerUtil.undoUpvote(
                trackingPrefix,
                post.threadId,
                SourceCard.POST,
                Context.RECENT_ACTIVITY
            )
        } else {
            DiscussionsTrackerUtil.undoUpvote(
                trackingPrefix,
                post.postId,
                SourceCard.REPLY,
                Context.RECENT_ACTIVITY
            )
        }
    }

    private fun trackUpvote(post: Post) {
        val trackingPrefix = DiscussionsTrackerUtil.getTrackingPrefix(post)
        // This mirrors trackUndoUpvote, with the same choice of id and card source.
        if (post.isThread) {
            DiscussionsTrackerUtil.upvote(
                trackingPrefix,
                post.threadId,
                SourceCard.POST,
                Context.RECENT_ACTIVITY
            )
        } else {
            DiscussionsTrackerUtil.upvote(
                trackingPrefix,
                post.postId,
                SourceCard.REPLY,
                Context.RECENT_ACTIVITY
            )
        }
    }

    override fun onApproveClicked(post: Post, moderationType: ModerationType, position: Int) {
        // Approval uses its own postApprove event, while lock and delete log postModeration with
        // their type.
        DiscussionsTrackerUtil.postApprove(
            TrackingBundle(Context.RECENT_ACTIVITY)
        )
        // isThread becomes isMainThread on the operation.
        this.onModerationClicked(
            post, moderationType,
            post.isThread
        )
    }

    override fun onLockClicked(post: Post, moderationType: ModerationType, position: Int) {
        DiscussionsTrackerUtil.postModeration(
            moderationType,
            TrackingBundle(Context.RECENT_ACTIVITY)
        )
        this.onModerationClicked(
            post, moderationType,
            post.isThread
        )
    }

    override fun onThreadUnfollowClicked(thread: Thread) {
        // The tracking prefix comes from the thread itself.
        DiscussionsTrackerUtil.unfollow(
            TrackingBundle(Context.RECENT_ACTIVITY).addPrefix(thread)
        )
        discussionSessionManager.followingManager()
            .unfollow(thread, null, fragment)
    }

    override fun onReplyButtonClicked(thread: Thread) {
        // The comment count comes from ThreadStateCache keyed by postId, with thread.postCount as
        // the fallback. The locked flag is read from the current moderation state.
        onReplyButtonClickedListener.onReplyButtonClicked(
            fragment.requireContext(),
            requireDomain(),
            requireSiteId(),
            thread.threadId,
            ThreadStateCache.getCommentsCountOrDefault(thread.postId, thread.postCount),
            DiscussionsTracker.TrackingScreen.RECENT_ACTIVITY,
            discussionSessionManager.moderationStateManager().getModerationState(thread).isLocked(),
            null
        )
    }

    override fun onPostShared(
        trackingActionPrefix: String,
        threadId: String
    ) {
        DiscussionsTrackerUtil.postShare(
            threadId,
            TrackingBundle(DiscussionsTracker.TrackingScreen.RECENT_ACTIVITY)
                .addPrefix(trackingActionPrefix)
        )
        // The share text comes from resources; the intent also needs the stored domain.
        val postShareText = fragment.getString(R.string.post_share_text)
        val intent = DiscussionsIntentHelper
            .getThreadShareIntent(postShareText, requireDomain(), threadId)
        startActivity(intent)
    }

    override fun onEditClicked(post: Post, position: Int) {
        // Threads go to the edit listener, which depends on isThread posts being Thread instances
        // for the cast. Replies open ReplyActivity's edit intent instead.
        if (post.isThread) {
            onPostEditClickedListener
                .onEditButtonClicked(
                    fragment.requireContext(),
                    post as Thread,
                    requireDomain(),
                    TrackingBundle(DiscussionsTracker.TrackingScreen.RECENT_ACTIVITY),
                    theme
                )
        } else {
            // Both siteId and domain are required here, so a missing value throws before the
            // activity starts.
            val data = DiscussionData(
                requireSiteId(),
                requireDomain(),
                post.getThreadId(),
                post.postId,
                ThreadSource.CONSOLIDATED_APP_ANDROID
            )
            startActivity(
                ReplyActivity.getEditReplyIntent(
                    fragment.requireContext(),
                    post,
                    data,
                    DiscussionsTracker.TrackingScreen.RECENT_ACTIVITY,
                    null
                )
            )
        }
    }

    override fun onDeleteClicked(post: Post, moderationType: ModerationType, position: Int) {
        DiscussionsTrackerUtil.postModeration(
            moderationType,
            TrackingBundle(Context.RECENT_ACTIVITY)
        )
        this.onModerationClicked(
            post, moderationType,
            post.isThread
        )
    }

    override fun onReportClicked(post: Post, moderationType: ModerationType, position: Int) {
        DiscussionsTrackerUtil.postReport(TrackingBundle(Context.RECENT_ACTIVITY))
        // If the fragment does not implement ReportConfirmationListener, only the report event is
        // tracked and no moderation happens.
        val confirmator = fragment as? ReportConfirmationListener
        confirmator?.askForReportConrfirmation(post.isThread) {
            this.onModerationClicked(
                post, moderationType,
                post.isThread
            )
        }
    }

    /**
     * This deliberately does nothing on this screen.
     */
    override fun onMoreClicked(postId: String, position: Int) {}

    private fun onModerationClicked(
        post: Post,
        moderationType: ModerationType,
        isMainThread: Boolean
    ) {
        // siteId may be null here. The creator id is taken from the post.
        val moderationOperation = ModerationStateManager.ModerationOperation(
            moderationType,
            siteId,
            isMainThread,
            post.threadId,
            post.postId,
            post.creator.id
        )
        // The current state is derived from the post itself via ModerationState.from, not looked
        // up in the manager. The fragment is passed as the final argument.
        discussionSessionManager.moderationStateManager().onModerationClicked(
            fragment.requireContext(),
            moderationOperation,
            ModerationStateManager.ModerationState.from(post),
            fragment
        )
    }

    override fun onImageClicked(image: ContentImage, postId: String, isThread: Boolean) {
        onPostItemClickedListener.onDiscussionImageClicked(
            fragment.requireContext(),
            requireDomain(),
            postId,
            image.imageUrl
        )
    }

    /**
     * Profile clicks are ignored here.
     */
    override fun onUserProfileClicked(
        userId: String,
        username: String,
        avatarUrl: String?,
        badge: Badge?
    ) {
    }

    override fun onArticleTagsClicked(thread: Thread) {
        // This uses the thread's own siteId instead of the stored one, with no post id.
        val pdpReferrer = DiscussionData(
            thread.siteId,
            requireDomain(),
            thread.threadId,
            null,
            ThreadSource.CONSOLIDATED_APP_ANDROID
        )
        ArticleTagsLabelClickHandler.handleClick(
            fragment,
            thread,
            pdpReferrer,
            theme,
            TrackingBundle(Context.RECENT_ACTIVITY)
        )
    }

    override fun onThreadFollowClicked(thread: Thread) {
        DiscussionsTrackerUtil.follow(
            TrackingBundle(Context.RECENT_ACTIVITY).addPrefix(thread)
        )
        discussionSessionManager.followingManager().follow(thread, null, fragment)
    }

    override fun onThreadFollowRequestLogin(thread: Thread) {
        // The landing-modal event is logged before the login activity starts.
        DiscussionsTrackerUtil.landingModalOpened(
            TrackingBundle(Context.RECENT_ACTIVITY)
        )
        followLoginIntentHelper.startLoginActivity(fragment, thread)
    }

    override fun isThreadFollowed(thread: Thread): Boolean {
        return discussionSessionManager.followingManager().isFollowed(thread)
    }

    /**
     * A null domain throws IllegalArgumentException with a fixed message.
     */
    private fun requireDomain() = domain ?: throw IllegalArgumentException("Domain is required")

    private fun requireSiteId() = siteId ?: throw IllegalArgumentException("Site id is required")

    /**
     * Every intent here is started from the fragment.
     */
    private fun startActivity(intent: Intent) {
        fragment.startActivity(intent)
    }
}
