/*
 * Lists what the thread list presenter needs from its screen: show page states, scroll and
 * collapse the toolbar, open articles, start a new thread, and run countdown animations once
 * isViewReady allows.
 */
package app.discussions.threadlist

import discussion.threads.PageState

interface ThreadListView {
    fun openFeaturedArticleAttribution(url: String)
    fun openWikiArticle(title: String)
    fun collapseToolbar()
    fun scrollToTop(position: Int)
    fun createNewThread()
    fun showState(state: PageState)
    fun runCountdownEndAnimations(siteId: String)
    fun openFeaturedArticle(payload: Map<String, Any?>, url: String)
    fun isViewReady(): Boolean
}
