/*
 * Callbacks the reply presenter invokes on its screen, always on the main scheduler, for progress,
 * button state and results.
 */
package com.cydanix.discussions.post.reply

import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.EditPostPayload
import com.cydanix.discussions.data.creator.ReplyResult

interface ReplyView {
    /**
     * editPostPayload is non-null only after editing an existing post.
     */
    fun finishWithSuccess(discussionData: DiscussionData, editPostPayload: EditPostPayload?)
    fun handleNotSuccessfulResult(result: ReplyResult)
    fun displayProgress()
    fun hideProgress()
    fun changeActionToSave()
    fun setPostButtonEnabled(isEnabled: Boolean)
}
