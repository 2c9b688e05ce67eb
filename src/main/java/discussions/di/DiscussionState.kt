package discussions.di

import app.discussions.tracking.DiscussionsTracker
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.ThreadOrigin
import com.cydanix.discussions.data.tag.ArticleTag
import viewmodel.DiscussionViewModel

/**
 * Lateinit fields must be assigned before any scoped definition that reads them is resolved, or
 * the read throws UninitializedPropertyAccessException.
 */
class DiscussionState {
    lateinit var discussionData: ThreadOrigin

    var thread: Thread? = null

    var threadId: Long? = null

    var articleTag: ArticleTag? = null

    lateinit var trackingContext: DiscussionsTracker.TrackingScreen

    lateinit var viewModel : DiscussionViewModel

    lateinit var funnel : Funnel
}
