/*
 * Declares what a tag screen view must do: show adapter items, open an article, rebind all or only
 * matching items, and handle an unauthorized follow request, post creation and scrolling to top.
 */
package com.cydanix.discussions.post.tags

import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.discussions.data.Thread

interface TagView {
    fun displayResult(items: List<AdapterItem>)
    fun openWikiArticle(
            articleId: String,
            title: String,
            siteId: String,
            discussionDomain: String?
    )

    fun rebindAllItems()
    fun rebindMatchingItems(matcher: (AdapterItem) -> Boolean)
    fun onUnauthorizedFollowRequest(thread: Thread, isFollowAction: Boolean)
    fun openPostCreation()
    fun scrollToTop()
}
