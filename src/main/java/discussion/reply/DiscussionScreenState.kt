/*
 * Mutable holder for a discussion screen's post, discussion data and tracking screen; the lateinit
 * fields throw if read before being set.
 */
package discussion.reply

import app.discussions.tracking.DiscussionsTracker
import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.DiscussionData

class DiscussionScreenState() {
    var post: Post? = null
    lateinit var discussionData: DiscussionData
    lateinit var trackingContext: DiscussionsTracker.TrackingScreen
}
