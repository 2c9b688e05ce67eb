/*
 * Callbacks the draft list presenter uses to show loaded drafts and to open a selected draft.
 */
package draftlist

import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.draft.DraftPayload

interface DraftListView {
    fun onDraftsLoaded(payloads: List<DraftPayload>)
    fun onDraftAction(draftId: Long, funnel: Funnel, discussionData: DiscussionData)
}
