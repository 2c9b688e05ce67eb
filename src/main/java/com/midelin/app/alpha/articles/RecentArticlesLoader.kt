package com.midelin.app.alpha.articles

import com.midelin.app.login.di.UserSessionManager
import io.reactivex.Single
import javax.inject.Inject

internal class RecentArticlesLoader @Inject constructor(
    private val userSessionManager: UserSessionManager
) {

    /**
     * Yields Success only when the HTTP response is successful and has a body. A failed status, a
     * null body or any error in the stream becomes Error, so the returned Single never fails with
     * an error.
     */
    fun load(wikiId: String): Single<RecentArticlesResponse> =
        userSessionManager.mobileFandomService()
            .getRecentArticles(wikiId)
            .map { response ->
                response.body().let { body ->
                    if (response.isSuccessful && body != null) {
                        RecentArticlesResponse.Success(body)
                    } else {
                        RecentArticlesResponse.Error
                    }
                }
            }
            .onErrorReturn { RecentArticlesResponse.Error }
}
