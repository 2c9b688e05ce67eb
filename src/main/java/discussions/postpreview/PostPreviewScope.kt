package discussions.postpreview

import app.postcreation.DiscussionViewModel
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.ThreadOrigin
import discussion.theme.DiscussionTheme

class PostPreviewScope {

    /**
     * Assign these before resolving any scoped definition that reads them.
     */
    lateinit var discussionData: ThreadOrigin
    lateinit var postCreationViewModel: DiscussionViewModel
    lateinit var theme: DiscussionTheme
    var thread: Thread? = null
    var threadId: Long? = null
}
