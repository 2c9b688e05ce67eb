/*
 * Loads a short article preview for a discussion tag from the wiki article details loader. The
 * request runs on the io scheduler, is observed on main, and is mapped to an ArticlePreviewResult.
 * A non-empty Success becomes a TagArticlePreview built from the first details entry. An empty
 * map, any other result type, or a thrown error all become Error, so the returned Single does not
 * fail.
 */
package com.midelin.app.discussion

import com.midelin.app.wiki.api.loader.ArticleDetails
import com.midelin.app.wiki.api.loader.ArticleDetailsLoader
import com.midelin.app.wiki.api.loader.ArticleDetailsResult
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.discussions.post.tags.ArticlePreviewProvider
import com.cydanix.discussions.post.tags.ArticlePreviewResult
import com.cydanix.discussions.post.tags.adapter.TagArticlePreview

import io.reactivex.Single

class FandomArticlePreviewProvider(
        private val articleDetailsLoader: ArticleDetailsLoader,
        private val schedulerProvider: SchedulerProvider
) : ArticlePreviewProvider {

    override fun load(wikiId: String, id: Int, imageSize: Int): Single<ArticlePreviewResult> {
        // imageSize is passed twice, so both image dimensions are taken from it.
        return articleDetailsLoader.load(wikiId, listOf(id), ABSTRACT_LENGTH, imageSize, imageSize)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .map { result ->
                    when (result) {
                        is ArticleDetailsResult.Success -> {
                            if (result.details.isEmpty()) {
                                ArticlePreviewResult.Error
                            } else {
                                ArticlePreviewResult.Success(
                                        map(
                                                id,
                                                result.details.values.toList()[0]
                                        )
                                )
                            }
                        }
                        else -> ArticlePreviewResult.Error
                    }
                }
                .onErrorReturn { ArticlePreviewResult.Error }
    }

    private fun map(id: Int, articleDetails: ArticleDetails) = TagArticlePreview(
            id,
            articleDetails.title,
            articleDetails.abstract,
            articleDetails.imageUrl
    )

    companion object {
        // Length limit passed to the loader for the article abstract.
        const val ABSTRACT_LENGTH = 250
    }
}
