/*
 * Callbacks a presenter uses to drive the recent activity screen: replacing the list, rebinding
 * one or all rows, showing the discussion picker and opening a discussion, thread or post.
 */
package com.midelin.app.profile.activity

import com.midelin.app.profile.model.Discussion
import com.cydanix.commons.recycler.adapter.AdapterItem

interface RecentActivityView {

    fun displayList(items: List<AdapterItem>)

    fun onRebindOnePostItem(postId: String)

    fun onRebindAllPostItems()

    fun displayDiscussionSelectionDialog(items: List<Discussion>, selectedIndex: Int)

    fun openDiscussion(payload: DiscussionPayload)

    fun openThread(payload: ThreadPayload)

    fun openPost(payload: PostPayload)

    fun onPostNotExists(siteId: String, postId: String)

    fun onThreadNotExists(siteId: String, threadId: String)
}
