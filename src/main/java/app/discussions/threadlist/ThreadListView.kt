package app.discussions.threadlist

import discussion.threads.PageState

interface ThreadListView {
    fun setSearchQuery(query: String)
    fun setTitle(title: String)
    fun clearScrollTarget()
    fun showNewPostCount(positionToScroll: Int)
    fun showLoadError()
    fun showState(state: PageState)
    fun showLinkPreview(siteId: String)
    fun showRawPayload(payload: Map<String, Any?>, url: String)
    /**
     * When this returns false, the presenter ignores link clicks.
     */
    fun isViewReady(): Boolean
}
