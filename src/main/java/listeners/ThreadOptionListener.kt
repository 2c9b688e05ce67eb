package listeners

import com.cydanix.discussions.data.ModerationType
import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.PostCreator
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.UserBadge

/**
 * Actions offered on a thread card: moderation, follow, vote, share, block and the author.
 */
interface ThreadOptionListener {
    fun onDeleteClicked(post: Post, moderationType: ModerationType, position: Int)
    fun onRestoreClicked(post: Post, moderationType: ModerationType, position: Int)
    fun onReportClicked(post: Post, moderationType: ModerationType, position: Int)
    fun onApproveClicked(post: Post, moderationType: ModerationType, position: Int)
    fun onLockClicked(post: Post, moderationType: ModerationType, position: Int) {}
    fun onFollowClicked(thread: Thread)
    fun onUnfollowClicked(thread: Thread)
    fun onReplyClicked(thread: Thread)
    /** A guest's follow asks for a login; a screen without its own hook takes it in onReplyClicked. */
    fun onThreadFollowRequestLogin(thread: Thread) = onReplyClicked(thread)
    fun isThreadFollowed(thread: Thread): Boolean
    fun onVoteClicked(post: Post, isUpVoted: Boolean, position: Int): Boolean
    fun onShareClicked(trackingActionPrefix: String, threadId: String, post: Post)
    fun onBlockUserClicked(user: PostCreator)
    fun isUserBlocked(user: PostCreator): Boolean
    fun onUserClicked(userId: String, username: String, avatarUrl: String?, badge: UserBadge?)
}
