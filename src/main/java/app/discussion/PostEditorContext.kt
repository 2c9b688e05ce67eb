package app.discussion

import android.app.Activity
import editor.DiscussionViewModel
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.ThreadOrigin

/**
 * Every lateinit field must be assigned before it is read; thread and threadId may stay null.
 */
class PostEditorContext {
    lateinit var discussionData: ThreadOrigin
    var thread: Thread? = null
    var threadId: Long? = null
    lateinit var editorType: PostEditorType
    lateinit var viewModel: DiscussionViewModel
    lateinit var parent: Activity
}
