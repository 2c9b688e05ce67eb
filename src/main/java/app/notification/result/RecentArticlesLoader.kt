package app.notification.result

import app.di20.ServiceProvider
import io.reactivex.Single

class RecentArticlesLoader(
    private val userSessionManager: ServiceProvider
) {

    /**
     * Every failure maps to Error, and the throwable is not inspected.
     */
    private fun errorToResponse(error: Throwable): RecentArticlesResponse {
        return RecentArticlesResponse.Error
    }

    fun loadArticlesResponse(wikiId: String): Single<RecentArticlesResponse> {
        return userSessionManager.preferences.getRecentArticles(wikiId)
            .map { response ->
                val articles = response.a()
                // Success needs f() to be true and a() to be non-null. Anything else becomes
                // Error.
                if (response.f() && articles != null) RecentArticlesResponse.Success(articles)
                else RecentArticlesResponse.Error
            }
            .onErrorReturn { errorToResponse(it) }
    }
}
