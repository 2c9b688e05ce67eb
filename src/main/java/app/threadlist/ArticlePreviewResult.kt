/*
 * Models an article preview lookup as either a found preview or no preview at all.
 */
package app.threadlist

import app.ui.tags.TagArticlePreview

sealed class ArticlePreviewResult {
    data class Success(val articlePreview: TagArticlePreview) : ArticlePreviewResult()
    object Empty : ArticlePreviewResult()
}
