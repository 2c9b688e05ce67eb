/*
 * Screen contract the presenter drives: URL loading, sharing, related posts, and bookmark and
 * related-posts button states.
 */
package com.midelin.app.wiki.article

interface ArticleView {
    fun loadUrl(url: String)
    fun shareUrl(url: String)
    fun openRelatedPosts(url: String)
    fun setBookmarkButtonVisibility(isVisible: Boolean)
    fun setRelatedPostsButtonVisibility(isVisible: Boolean)
    fun setBookmarkButtonState(saved: Boolean)
}
