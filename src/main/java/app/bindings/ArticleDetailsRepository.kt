/*
 * Turns the search loader's article details into a single-article preview for the thread list.
 * fetchArticlePreview asks for details of one id, runs the request on the io scheduler and
 * delivers on main. toArticleModel then converts the first returned entry into a
 * TagArticlePreview, and every other outcome becomes Empty.
 */
package app.bindings

import com.midelin.core.scheduler.SchedulerProvider
import app.threadlist.ArticlePreviewRepository
import app.threadlist.ArticlePreviewResult
import app.ui.tags.TagArticlePreview
import app.search.loader.ArticleDetails
import app.search.loader.ArticleDetailsRepository as ArticleDetailsLoader
import app.search.loader.ArticleDetailsResult
import io.reactivex.Single

class ArticleDetailsRepository(
    private val articleDetailsLoader: ArticleDetailsLoader,
    private val schedulerProvider: SchedulerProvider,
) : ArticlePreviewRepository {
    /**
     * A null wikiId is sent as an empty string. The id list always holds just articleId, and
     * imageSizePx fills both size arguments after the fixed 250.
     */
    override fun fetchArticlePreview(
        wikiId: String?,
        articleId: Int,
        imageSizePx: Int,
    ): Single<ArticlePreviewResult> =
        articleDetailsLoader
            .fetchDetails(
                wikiId.orEmpty(),
                listOf(articleId),
                250,
                imageSizePx,
                imageSizePx,
            ).subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .map<ArticlePreviewResult> {
                // Only the first entry of details is used. A non-Success result or an empty map
                // becomes Empty, and so does an error.
                if (it is ArticleDetailsResult.Success && it.details.isNotEmpty()) {
                    ArticlePreviewResult.Success(
                        it.details.values
                            .toList()[0]
                            .toArticleModel(articleId),
                    )
                } else {
                    ArticlePreviewResult.Empty
                }
            }.onErrorReturn { ArticlePreviewResult.Empty }

    /**
     * The preview takes the requested id, not any id carried in the details. abstract maps to
     * content and imageUrl maps to image.
     */
    private fun ArticleDetails.toArticleModel(id: Int) =
        TagArticlePreview(
            id = id,
            title = title,
            content = abstract,
            image = imageUrl,
        )

    companion object
}
