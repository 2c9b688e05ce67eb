package app.article.info

import app.di20.ServiceProvider
import app.network.ConnectivityChecker
import io.reactivex.Single

/**
 * Looks up what the backend knows about a page URL (its wiki, id, whether it is an article).
 * A failed request counts as no connection while the device is offline, as a failure otherwise.
 */
class ArticleInfoLoader(
    private val serviceProvider: ServiceProvider,
    private val connectivityChecker: ConnectivityChecker
) {
    fun load(url: String): Single<ArticleInfoResult> =
        serviceProvider.fandomService.getArticleInfo(url)
            .map { response ->
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    ArticleInfoResult.Success(body)
                } else {
                    ArticleInfoResult.Fail(url)
                }
            }
            .onErrorReturn {
                if (connectivityChecker.isOnline()) ArticleInfoResult.Fail(url) else ArticleInfoResult.NoConnection(url)
            }
}
