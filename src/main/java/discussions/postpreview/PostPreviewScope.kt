/*
 * Holds the state shared by the preview's injected objects: three late-initialised fields that
 * must be assigned before they are read, and two thread fields that default to null.
 */
package discussions.postpreview

import com.cydanix.discussions.post.creation.viewmodel.PostCreationViewModel
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.DiscussionData
import discussion.theme.DiscussionTheme

class PostPreviewScope {

    lateinit var discussionData: DiscussionData
    lateinit var postCreationViewModel: PostCreationViewModel
    lateinit var theme: DiscussionTheme
    var thread: Thread? = null
    var threadId: Long? = null
}
