/*
 * A preview load ends either as Success holding the preview or as the Error singleton, which
 * carries no details.
 */
package com.cydanix.discussions.post.tags

import com.cydanix.discussions.post.tags.adapter.TagArticlePreview

internal sealed class ArticlePreviewResult {
    data class Success(val articlePreview: TagArticlePreview) : ArticlePreviewResult()
    object Error : ArticlePreviewResult()
}
