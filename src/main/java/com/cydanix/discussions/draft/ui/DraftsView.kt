/*
 * What the presenter needs from the screen: showing loaded drafts and finishing with the picked
 * draft.
 */
package com.cydanix.discussions.draft.ui

import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.draft.DraftPayload

interface DraftsView {

    fun displayDrafts(drafts: List<DraftPayload>)

    fun finishWithPick(index: Long, funnel: Funnel, discussionData: DiscussionData)
}
