/*
 * Fetches details for several articles in one service call and turns the Retrofit response into an
 * ArticleDetailsResult. The mapper converts a successful body into a map keyed by article id.
 * Non-successful responses and errors raised in the Single both become Error.
 */
package app.search.loader

import app.di20.ServiceProvider
import app.ui.extensions.COMMA
import com.midelin.app.wiki.api.model.ArticlesDetailsResponse

class ArticleDetailsRepository(
    private val userSessionManager: ServiceProvider
) {
    /**
     * Omitted arguments send 100 as abstractLength and 200 for both image dimensions.
     */
    fun fetchDetails(
        wikiId: String,
        ids: List<Int>,
        abstractLength: Int = 100,
        imageWidth: Int = 200,
        imageHeight: Int = 200
    ): io.reactivex.Single<ArticleDetailsResult> {

        // All ids go in one request parameter, joined with String.COMMA.
        val module = userSessionManager.fandomService.getArticleDetails(
            wikiId,
            ids.joinToString(String.COMMA),
            abstractLength,
            imageWidth,
            imageHeight
        )

        // Because onErrorReturn comes after map, a network failure and a key that fails toInt both
        // end as Error instead of an error signal.
        return module.map(ArticlesDetailsMapper).onErrorReturn { ArticleDetailsResult.Error() }
    }

    companion object {
        private object ArticlesDetailsMapper : (retrofit2.Response<ArticlesDetailsResponse>) -> ArticleDetailsResult {
            override fun invoke(response: retrofit2.Response<ArticlesDetailsResponse>): ArticleDetailsResult {
                val body = response.body()
                // Yields Error unless response.isSuccessful() is true and a body is present, so a failure
                // never becomes an empty Success.
                return if (response.isSuccessful() && body != null) {
                    // Response keys are strings, so key "12" becomes id 12 and thumbnail becomes
                    // imageUrl. If two keys parse to the same id, toMap keeps the last one.
                    val details = body.items.map { (key, value) ->
                        key.toInt() to ArticleDetails(
                            title = value.title,
                            abstract = value.abstract,
                            imageUrl = value.thumbnail
                        )
                    }.toMap()
                    ArticleDetailsResult.Success(details)
                } else {
                    ArticleDetailsResult.Error()
                }
            }
        }
    }
}
