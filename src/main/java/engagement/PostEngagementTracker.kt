package engagement

import com.cydanix.discussions.data.Post
import discussions.tracking.DiscussionEventBuilder
import discussions.tracking.DiscussionValues
import discussions.tracking.InteractionEventTracker
import discussions.tracking.PostAction

/**
 * Sends one post_engagement event for each action on a post, labelled with the discussion last
 * given to trackDiscussionChange.
 */
class PostEngagementTracker(
    private val interactionEventTracker: InteractionEventTracker,
    private val eventBuilder: DiscussionEventBuilder
) {

    fun trackDiscussionChange(discussionValues: DiscussionValues) {
        eventBuilder.discussionVal = discussionValues
    }

    fun trackVote(post: Post, isUpVoted: Boolean) = track(post, if (isUpVoted) PostAction.LIKE else PostAction.DISLIKE)

    fun trackShare(post: Post) = track(post, PostAction.SHARE)

    fun trackFollow(post: Post) = track(post, PostAction.FOLLOW)

    fun trackUnfollow(post: Post) = track(post, PostAction.UNFOLLOW)

    // Opening a thread's replies or a post is where the user comments on it.
    fun trackThreadTapped(post: Post) = track(post, PostAction.COMMENT)

    fun trackPostOpened(post: Post) = track(post, PostAction.COMMENT)

    fun trackModerate(post: Post) = track(post, PostAction.DELETE)

    fun trackModerateRefresh(post: Post) = track(post, PostAction.REPORT)

    fun trackModerateAction(post: Post) = track(post, PostAction.REPORT)

    private fun track(post: Post, action: PostAction) {
        interactionEventTracker.sendEvent(eventBuilder.buildEvent(post, action))
            .onErrorComplete()
            .subscribe()
    }
}
