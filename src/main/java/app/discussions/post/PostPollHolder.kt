/*
 * Mutable holder for a poll's discussion, optional thread, draft index and creation view model.
 * The lateinit fields must be set before they are read.
 */
package app.discussions.post

import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.post.creation.viewmodel.PostCreationViewModel

class PostPollHolder {
    lateinit var discussionData: DiscussionData

    var thread: Thread? = null
    var draftIndex: Long? = null

    lateinit var postPollViewModel: PostCreationViewModel
}
