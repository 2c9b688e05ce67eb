/*
 * Declares a one-shot asynchronous lookup of an article preview by id and image size.
 */
package app.threadlist

import io.reactivex.Single

interface ArticlePreviewRepository {
    fun fetchArticlePreview(
        wikiId: String?,
        id: Int,
        imageSize: Int
    ): Single<ArticlePreviewResult>
}
