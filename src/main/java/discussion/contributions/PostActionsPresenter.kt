/*
 * Handles the post and thread actions of the recent-activity screen. Each handler logs engagement
 * and analytics under the RECENT_ACTIVITY screen, then hands off to moderation, voting, following,
 * sharing, blocking or navigation. siteId and domain are state supplied by setSiteInfo. Handlers
 * that read them through getSiteId or getDomain throw IllegalArgumentException while they are
 * null, but moderation passes siteId on as it is. Delete, restore, approve and report all end in
 * runModeration. A vote that asks for a reload reaches the listener set by setModerationCallback
 * as onStale.
 */
package discussion.contributions

import android.content.Intent
import app.discussions.navigation.DiscussionNavigator
import app.discussions.navigation.PostListLauncher
import app.discussions.navigation.ThreadOpener
import app.discussions.tracking.DiscussionsTracker
import app.discussions.tracking.DiscussionsTracker.CardSource
import app.discussions.tracking.DiscussionsTracker.TrackingScreen
import app.discussions.tracking.TrackingBundle
import app.discussions.util.showBlockUserConfirmation
import app.discussions.actions.VoteManager
import app.discussions.actions.VoteManager.VoteRequest
import app.moderation.ModerationController
import app.moderation.ModerationController.ModerationRequest
import app.moderation.ModerationController.ModerationStatus
import app.moderation.ModerationObserver.ModerationListener
import app.moderation.ShareIntents
import app.moderation.ThreadStateCache
import app.di17.RecentActivityFragment
import app.threadlist.ArticleTagNavigator
import blocking.BlockUser
import com.midelin.app.R
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.ModerationType
import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.PostAction
import com.cydanix.discussions.data.PostCreator
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.ThreadSource
import com.cydanix.discussions.data.UserBadge
import com.cydanix.discussions.post.reply.ReplyActivity
import discussion.theme.DiscussionTheme
import discussions.follow.FollowLauncher
import discussions.follow.ThreadFollowManager
import engagement.PostEngagementTracker
import listeners.ThreadOptionListener
import session.SessionManager
import viewmodel.BlockViewModel

class PostActionsPresenter(
    private val fragment: RecentActivityFragment,
    private val onPostEditClickedListener: ThreadOpener,
    private val onReplyButtonClickedListener: PostListLauncher,
    private val onPostItemClickedListener: DiscussionNavigator,
    private val discussionSessionManager: SessionManager,
    private val followLoginIntentHelper: FollowLauncher,
    private val theme: DiscussionTheme,
    private val postEngagementTracker: PostEngagementTracker,
    private val blockUserViewModel: BlockViewModel,
    private val moderationController: ModerationController,
    private val followManager: ThreadFollowManager
) : ThreadOptionListener {

    /**
     * Moderation requests read these fields directly and may carry null, unlike getSiteId and
     * getDomain, which throw.
     */
    private var siteId: String? = null
    private var domain: String? = null
    /**
     * When this is null, vote reload requests are dropped by the safe call in onVoteClicked.
     */
    private var moderationListener: ModerationListener? = null

    /**
     * Builds the request from the post's thread, post and creator ids plus the current siteId,
     * which may be null. It then passes the request, the moderation status derived from the post
     * and the fragment to the controller. requireContext throws if the fragment is detached.
     */
    private fun runModeration(post: Post, moderationType: PostAction, isThread: Boolean) {
        val request = ModerationRequest(
            moderationType,
            siteId,
            isThread,
            post.threadId,
            post.postId,
            post.creator.id
        )

        moderationController
            .moderate(fragment.requireContext(), request, ModerationStatus.fromPost(post), fragment)
    }

    /**
     * Engagement and analytics are recorded before moderation starts. The ModerationType is
     * converted to a PostAction by its enum name.
     */
    override fun onDeleteClicked(post: Post, moderationType: ModerationType, position: Int) {
        postEngagementTracker.trackModerate(post)
        DiscussionsTracker.trackPostModeration(moderationType.toPostAction(), TrackingBundle(TrackingScreen.RECENT_ACTIVITY))
        runModeration(post, moderationType.toPostAction(), post.isThread)
    }

    // Restoring a deleted post is the same moderation with its own type.
    override fun onRestoreClicked(post: Post, moderationType: ModerationType, position: Int) =
        onDeleteClicked(post, moderationType, position)

    /**
     * PostAction.valueOf throws IllegalArgumentException when PostAction has no constant with
     * exactly this name, so the two enums must share constant names.
     */
    private fun ModerationType.toPostAction() = PostAction.valueOf(name)

    /**
     * Moderation only runs inside the refresh callback, and only when the fragment implements
     * ContributionRefreshListener. Otherwise only the two tracking calls happen.
     */
    override fun onReportClicked(post: Post, moderationType: ModerationType, position: Int) {
        postEngagementTracker.trackModerateRefresh(post)
        DiscussionsTracker.trackPostMoreReport(TrackingBundle(TrackingScreen.RECENT_ACTIVITY))
        val listener = fragment as? ContributionRefreshListener
        listener?.requestRefresh(post.isThread) { runModeration(post, moderationType.toPostAction(), post.isThread) }
    }

    /**
     * Returns whatever VoteManager.vote returns. trackVote runs before the request is built, so
     * with site info unset the engagement is recorded and then getSiteId or getDomain throws.
     */
    override fun onVoteClicked(post: Post, isUpVoted: Boolean, position: Int): Boolean {
        val prefix = DiscussionsTracker.buildTrackingPrefix(post)

        postEngagementTracker.trackVote(post, isUpVoted)

        val voteRequest = VoteRequest(
            getSiteId(), post.threadId, getDomain(), post.postId, post.isThread, isUpVoted, TrackingScreen.RECENT_ACTIVITY, prefix
        )

        // Tracking happens before the vote is sent, whatever the vote's outcome. A false isUpVoted
        // is reported as an unupvote, not a downvote.
        if (isUpVoted) {
            trackUpvote(post)
        } else {
            trackDownvote(post)
        }

        // A failed vote asks for a reload, which the moderation callback does as stale data.
        val reloadListener = object : VoteManager.Listener {
            override fun onReloadRequested() {
                moderationListener?.onStale()
            }
        }
        return VoteManager.getInstance().vote(fragment.requireActivity(), reloadListener, voteRequest)
    }

    /**
     * Threads report their threadId with CardSource.POST, and replies their postId with
     * CardSource.REPLY.
     */
    private fun trackUpvote(post: Post) {
        val trackingPrefix = DiscussionsTracker.buildTrackingPrefix(post)
        val objectId: String
        val cardSource: CardSource
        if (post.isThread) {
            objectId = post.threadId
            cardSource = CardSource.POST
        } else {
            objectId = post.postId
            cardSource = CardSource.REPLY
        }
        DiscussionsTracker.trackUpvote(trackingPrefix, objectId, cardSource, TrackingScreen.RECENT_ACTIVITY)
    }

    /**
     * Mirrors trackUpvote but reports through trackUnupvote.
     */
    private fun trackDownvote(post: Post) {
        val trackingPrefix = DiscussionsTracker.buildTrackingPrefix(post)
        val objectId: String
        val cardSource: CardSource
        if (post.isThread) {
            objectId = post.threadId
            cardSource = CardSource.POST
        } else {
            objectId = post.postId
            cardSource = CardSource.REPLY
        }
        DiscussionsTracker.trackUnupvote(trackingPrefix, objectId, cardSource, TrackingScreen.RECENT_ACTIVITY)
    }

    override fun isThreadFollowed(thread: Thread): Boolean {
        return followManager.isFollowing(thread)
    }

    /**
     * Count changes are ignored here.
     */
    fun onCommentsCountChanged(postId: String, count: Int) {
        // Do nothing
    }

    /**
     * The comment count comes from ThreadStateCache, keyed by the thread's postId and falling back
     * to thread.postCount. The pinned flag comes from the moderation controller's state for the
     * thread.
     */
    override fun onReplyClicked(thread: Thread) {
        postEngagementTracker.trackThreadTapped(thread)
        onReplyButtonClickedListener.openPostList(
            fragment.requireContext(),
            getDomain(),
            getSiteId(),
            thread.threadId,
            ThreadStateCache.getCommentsCountOrDefault(thread.postId, thread.postCount),
            TrackingScreen.RECENT_ACTIVITY,
            moderationController.getStateFor(thread).isPinned,
            theme
        )
    }

    /**
     * The login modal is tracked before the login is launched.
     */
    fun onFollowLogin(thread: Thread) {
        DiscussionsTracker.trackLoginModalOpened(TrackingBundle(TrackingScreen.RECENT_ACTIVITY))
        followLoginIntentHelper.launchLogin(fragment, thread)
    }

    /**
     * The bundle gets the thread's countdown added. The follow call is made with null as its
     * second argument and the fragment as its third.
     */
    override fun onFollowClicked(thread: Thread) {
        postEngagementTracker.trackFollow(thread)
        DiscussionsTracker.trackPostMoreFollow(
            TrackingBundle(TrackingScreen.RECENT_ACTIVITY).withCountdown(thread)
        )
        followManager.follow(thread, null, fragment)
    }

    /**
     * The share link is built from the threadId argument rather than post.threadId, together with
     * the localized share text and the current domain. getDomain throws if it is unset.
     */
    override fun onShareClicked(trackingActionPrefix: String, threadId: String, post: Post) {
        postEngagementTracker.trackShare(post)
        DiscussionsTracker.trackPostShare(
            threadId,
            TrackingBundle(TrackingScreen.RECENT_ACTIVITY).withPrefix(trackingActionPrefix)
        )

        val shareText = fragment.getString(R.string.post_share_text)
        val createShareIntent = ShareIntents.createShareIntent(shareText, getDomain(), threadId)

        startIntent(createShareIntent)
    }

    /**
     * fragment.startActivity needs the fragment to be attached.
     */
    private fun startIntent(intent: Intent) {
        fragment.startActivity(intent)
    }

    /**
     * Threads are opened with openThread. The cast throws ClassCastException if a post flagged as
     * a thread is not a Thread instance. Replies open ReplyActivity with a DiscussionData built
     * from the stored siteId and domain and this post's ids.
     */
    fun onPostClicked(post: Post, position: Int) {
        postEngagementTracker.trackPostOpened(post)
        if (post.isThread) {
            onPostEditClickedListener.openThread(
                fragment.requireContext(),
                post as Thread,
                getDomain(),
                TrackingBundle(TrackingScreen.RECENT_ACTIVITY),
                theme
            )
        } else {
            val threadOrigin = DiscussionData(
                getSiteId(),
                getDomain(),
                post.threadId,
                post.postId,
                ThreadSource.CONSOLIDATED_APP_ANDROID
            )
            val intent = ReplyActivity.createIntentForPost(
                fragment.requireContext(),
                post,
                threadOrigin,
                TrackingScreen.RECENT_ACTIVITY,
                null
            )

            startIntent(intent)
        }
    }

    /**
     * Throws instead of returning null, so every caller needs setSiteInfo to have been given a
     * non-null siteId.
     */
    private fun getSiteId(): String {
        return siteId ?: throw IllegalArgumentException("Site id is required")
    }

    /**
     * Same rule as getSiteId, for domain.
     */
    private fun getDomain(): String {
        return domain ?: throw IllegalArgumentException("Domain is required")
    }

    /**
     * User taps are ignored here.
     */
    override fun onUserClicked(userId: String, username: String, avatarUrl: String?, badge: UserBadge?) {
        // No-op
    }

    /**
     * Shows a confirmation, and blocking is left to blockUserViewModel through it.
     */
    public override fun onBlockUserClicked(user: PostCreator) {
        fragment.showBlockUserConfirmation(blockUserViewModel, user)
    }

    /**
     * Checks blocked state by the creator's id alone.
     */
    public override fun isUserBlocked(user: PostCreator): Boolean {
        return blockUserViewModel.isUserBlocked(BlockUser(user.id))
    }

    /**
     * Nulls are accepted. They make the getters throw later, but runModeration still sends a null
     * siteId.
     */
    fun setSiteInfo(siteId: String?, domain: String?) {
        this.siteId = siteId
        this.domain = domain
    }

    /**
     * Passing null clears the listener, so later reload requests do nothing.
     */
    fun setModerationCallback(moderationListener: ModerationListener?) {
        this.moderationListener = moderationListener
    }

    /**
     * Uses the thread's own siteId rather than the stored one and a null postId, while the domain
     * still comes from getDomain.
     */
    fun onArticleTagsClicked(thread: Thread) {
        val threadOrigin = DiscussionData(
            thread.siteId,
            getDomain(),
            thread.threadId,
            null,
            ThreadSource.CONSOLIDATED_APP_ANDROID
        )
        ArticleTagNavigator.openArticleTags(
            fragment, thread, threadOrigin, theme,
            TrackingBundle(TrackingScreen.RECENT_ACTIVITY)
        )
    }

    /**
     * Mirrors onFollowClicked but records the unfollow and calls unfollow.
     */
    override fun onUnfollowClicked(thread: Thread) {
        postEngagementTracker.trackUnfollow(thread)
        DiscussionsTracker.trackPostMoreUnfollow(
            TrackingBundle(TrackingScreen.RECENT_ACTIVITY).withCountdown(thread)
        )
        followManager.unfollow(thread, null, fragment)
    }

    /**
     * Same flow as onDeleteClicked, except engagement is recorded through trackModerateAction.
     */
    override fun onApproveClicked(post: Post, moderationType: ModerationType, position: Int) {
        postEngagementTracker.trackModerateAction(post)
        DiscussionsTracker.trackPostModeration(moderationType.toPostAction(), TrackingBundle(TrackingScreen.RECENT_ACTIVITY))
        runModeration(post, moderationType.toPostAction(), post.isThread)
    }

    /**
     * Takes a PostAction directly, so no enum conversion is needed. It records only the approve
     * analytics event, with no engagement tracking.
     */
    fun onApproveClickedFromModeration(post: Post, moderationType: PostAction, position: Int) {
        DiscussionsTracker.trackPostMoreApprove(TrackingBundle(TrackingScreen.RECENT_ACTIVITY))
        runModeration(post, moderationType, post.isThread)
    }
}
