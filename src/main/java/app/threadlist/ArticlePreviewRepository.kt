package app.threadlist

import zs.u_2

/**
 * Returns the preview for article id; wikiId may be null.
 */
interface ArticlePreviewRepository {
    fun fetchArticlePreview(
        wikiId: String?,
        id: Int,
        imageSize: Int
    ): u_2<ArticlePreviewResult>
}
