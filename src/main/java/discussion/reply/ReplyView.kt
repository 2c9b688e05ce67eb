package discussion.reply

import com.cydanix.discussions.data.EditPostData
import com.cydanix.discussions.data.ThreadOrigin
import replies.ReplyResult

interface ReplyView {

    fun showEditForm()
    fun setSubmitEnabled(isSubmitEnabled: Boolean)
    /**
     * changedPost is null for a new reply and set when an edit succeeds.
     */
    fun showReplyResult(discussion: ThreadOrigin, changedPost: EditPostData?)
    fun showError(error: ReplyResult)
    fun showProgress()
    fun hideProgress()
}
