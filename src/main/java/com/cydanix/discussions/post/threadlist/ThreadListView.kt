/*
 * Screen contract the presenter drives: showing loader results, scrolling, collapsing the toolbar,
 * reporting visibility and opening articles or thread creation.
 */
package com.cydanix.discussions.post.threadlist

import com.cydanix.discussions.post.threadlist.domain.ThreadListResult

interface ThreadListView {
    fun displayResult(result: ThreadListResult)
    fun scrollToTop(position: Int = 0)
    fun rebindAllItems()
    fun collapseToolbar()
    fun isVisibleToUser(): Boolean
    fun createNewThread()
    fun runCountdownEndAnimations(siteId: String)
    fun openWikiArticle(title: String)
    fun openFeaturedArticle(raw: Map<String, Any?>, sourceUrl: String)
    fun openFeaturedArticleAttribution(url: String)
}
