package app.bindings

import com.midelin.core.scheduler.SchedulerProvider
import app.threadlist.ArticlePreviewRepository
import app.threadlist.ArticlePreviewResult
import app.ui.tags.TagArticlePreview
import app.search.loader.ArticleDetails
import app.search.loader.ArticleDetailsLoader
import app.search.loader.ArticleDetailsResult
import io.reactivex.Single

class ArticleDetailsRepository(
    private val articleDetailsLoader: ArticleDetailsLoader,
    private val schedulerProvider: SchedulerProvider,
) : ArticlePreviewRepository {
    /**
     * One article is requested, with imageSizePx used for both image dimensions.
     */
    override fun load(
        wikiId: String,
        articleId: Int,
        imageSizePx: Int,
    ): Single<ArticlePreviewResult> =
        articleDetailsLoader
            .fetchDetails(
                wikiId,
                listOf(articleId),
                250,
                imageSizePx,
                imageSizePx,
            ).subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .map {
                // Only the first entry of details is used. A non-Success result or an empty map
                // becomes Error, and the B handler maps to Error too.
                if (it is ArticleDetailsResult.Success && it.details.isNotEmpty()) {
                    ArticlePreviewResult.Success(
                        it.details.values
                            .toList()[0]
                            .toArticleModel(articleId),
                    )
                } else {
                    ArticlePreviewResult.Error
                }
            }.onErrorReturn { ArticlePreviewResult.Error }

    /**
     * The id comes from the caller's articleId, not from the loaded details.
     */
    private fun ArticleDetails.toArticleModel(id: Int) =
        TagArticlePreview(
            id = id,
            title = title,
            abstract = articleAbstract,
            thumbnailUrl = imageUrl,
        )

    companion object
}
