/*
 * Lists the screen operations a post-creation presenter drives: the back icon and action button
 * state, showing and switching pager tabs, a progress dialog, and finishing by handling a reply
 * result, opening drafts or closing.
 */
package com.cydanix.discussions.post.creation

import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.creator.ReplyResult

internal interface PostCreationView {

    fun setBackActionIcon(isPreview: Boolean)

    fun setViewAction(isNext: Boolean, isEnabled: Boolean)

    fun displayTabs(tabs: List<PostCreationTab>, selectedTabPosition: Int)

    fun openTab(tabIndex: Int)

    fun showProgressDialog()

    fun hideProgressDialog()

    fun handleResult(result: ReplyResult, discussionData: DiscussionData)

    fun openDrafts(discussionData: DiscussionData, draftIndex: Long, funnel: Funnel)

    fun close()
}
