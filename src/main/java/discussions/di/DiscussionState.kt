/*
 * Mutable holder the post creation scope fills and its definitions read: lateinit fields throw if
 * read before assignment, and nullable ones start as null.
 */
package discussions.di

import app.discussions.tracking.DiscussionsTracker
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.tag.ArticleTag
import com.cydanix.discussions.post.creation.viewmodel.PostCreationViewModel

class DiscussionState {
    lateinit var discussionData: DiscussionData

    var thread: Thread? = null

    var threadId: Long? = null

    var articleTag: ArticleTag? = null

    lateinit var trackingContext: DiscussionsTracker.TrackingScreen

    lateinit var viewModel : PostCreationViewModel

    lateinit var funnel : Funnel
}
