package app.discussion

import android.app.Activity
import com.cydanix.discussions.post.creation.viewmodel.PostCreationViewModel
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.DiscussionData

/**
 * Every lateinit field must be assigned before it is read; thread and draftIndex may stay null.
 */
class PostEditorContext {
    lateinit var discussionData: DiscussionData
    var thread: Thread? = null
    var draftIndex: Long? = null
    lateinit var editorType: PostEditorType
    lateinit var viewModel: PostCreationViewModel
    lateinit var parent: Activity
}
