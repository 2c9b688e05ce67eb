/*
 * Concrete article data, identified by a title, a path, or both, and validated when constructed.
 */
package com.midelin.app.wiki.article

data class WikiArticleData(
    override val domain: String,
    override val wikiId: String,
    override val title: String?,
    val path: String?,
    val searchTrackingData: SearchTrackingData? = null
) : ArticleData {
    
    init {
        // If both are null, construction throws IllegalArgumentException.
        if (title == null && path == null) {
            throw IllegalArgumentException("Title or path must be not null.")
        }
    }
}
