/*
 * Declares what the post-creation screen must be able to do: show and select tabs, open the editor
 * or a preview, enable buttons, show loading, and close or finish after submitting.
 */
package app.discussions.creation

import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.creator.ReplyResult

interface PostCreationView {
    fun setTabs(tabs: List<PostTab>, selectTab: Int)
    fun showCreatePost(threadData: DiscussionData, draftIndex: Long, funnel: Funnel)
    fun showPreview(replyResult: ReplyResult, threadData: DiscussionData)
    fun selectTab(index: Int)
    fun setButtonsEnabled(createEnabled: Boolean, previewEnabled: Boolean)
    fun setLoading(isLoading: Boolean)
    fun close()
    fun onSubmitted()
    fun dismissCreation()
}
