package app.discussions.post

import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.ThreadOrigin
import viewmodel.DiscussionViewModel

class PostPollHolder {
    /**
     * Reading either lateinit property before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var post: ThreadOrigin

    var thread: Thread? = null
    var pollId: Long? = null

    lateinit var postPollViewModel: DiscussionViewModel
}
