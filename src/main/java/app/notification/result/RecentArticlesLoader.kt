/*
 * Fetches recent articles for a wiki through the service provider and reduces every outcome to a
 * RecentArticlesResponse. Only a successful response with a body becomes Success. Stream failures
 * become Error values instead of errors, so the repository handles them through its Error branch.
 */
package app.notification.result

import app.di20.ServiceProvider
import com.midelin.app.alpha.articles.RecentArticlesResponse
import io.reactivex.Single

class RecentArticlesLoader(
    private val userSessionManager: ServiceProvider
) {

    private fun errorToResponse(error: Throwable): RecentArticlesResponse {
        return RecentArticlesResponse.Error
    }

    internal fun loadArticlesResponse(wikiId: String): Single<RecentArticlesResponse> {
        return userSessionManager.fandomService.getRecentArticles(wikiId)
            .map { response ->
                val articles = response.body()
                // Success needs a successful response with a body. Anything else becomes Error.
                if (response.isSuccessful && articles != null) RecentArticlesResponse.Success(articles)
                else RecentArticlesResponse.Error
            }
            .onErrorReturn { errorToResponse(it) }
    }
}
