/*
 * Turns each post action into one analytics event through the shared EventTracker. The category
 * comes from the tracking context's screen, the action is a fixed string per method, and the label
 * joins the site id and the post id.
 */
package app.discussions.analytics

import analytics.dummy.EventTracker
import androidx.lifecycle.ViewModel
import app.tracking.TrackingContext
import com.cydanix.discussions.data.Post

/**
 * Sends the thread list's post actions as events of the screen's category, labelled with the
 * community and the post.
 */
class ThreadListAnalyticsViewModel(private val context: TrackingContext) : ViewModel() {

    private fun send(action: String, post: Post) {
        // Example: site id "abc" and post id "42" give the label "abc:42".
        EventTracker.get().trackEvent(context.screen, action, "${context.site.siteId}:${post.postId}")
    }

    fun trackDelete(post: Post) = send("post-delete", post)
    fun trackRestore(post: Post) = send("post-restore", post)
    fun trackReport(post: Post) = send("post-report", post)
    fun trackPostOpen(post: Post) = send("post-open", post)
    fun trackShare(post: Post) = send("post-share", post)
    fun trackEdit(post: Post) = send("post-edit", post)
    fun trackFollow(post: Post) = send("post-follow", post)
    fun trackUnfollow(post: Post) = send("post-unfollow", post)
    fun trackReplies(post: Post) = send("post-replies", post)
    /**
     * isUpVoted true sends "post-upvote"; false sends "post-unupvote".
     */
    fun trackVote(post: Post, isUpVoted: Boolean) = send(if (isUpVoted) "post-upvote" else "post-unupvote", post)
}
