/*
 * Callbacks the presenter uses for the edit form, the submit button, progress, and each reply's
 * success or failure.
 */
package discussion.reply

import com.cydanix.discussions.data.EditPostData
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.creator.ReplyResult

interface ReplyView {

    fun showEditForm()
    fun setSubmitEnabled(isSubmitEnabled: Boolean)
    fun showReplyResult(discussion: DiscussionData, changedPost: EditPostData?)
    fun showError(error: ReplyResult)
    fun showProgress()
    fun hideProgress()
}
