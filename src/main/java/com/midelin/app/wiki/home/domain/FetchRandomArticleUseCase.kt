/*
 * Asks the session's mobile service for a random article of a wiki. It reduces the reply to
 * Success with title and url, or to Error carrying the connectivity at that moment.
 */
package com.midelin.app.wiki.home.domain

import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.shared.ConnectionManager
import io.reactivex.Single
import javax.inject.Inject

class FetchRandomArticleUseCase @Inject internal constructor(
    private val userSessionManager: UserSessionManager,
    private val connectionManager: ConnectionManager
) {
    fun fetch(wikiId: String): Single<RandomArticleResult> =
        userSessionManager
            .mobileFandomService()
            .randomArticle(wikiId)
            .map {
                // Success needs both a 2xx status and a non-null body. Any other reply, and any
                // error thrown upstream, yields Error with hasConnection read when the reply
                // arrives.
                return@map if (it.isSuccessful && it.body() != null) {
                    it.body()?.let {
                        return@map RandomArticleResult.Success(it.title, it.url)
                    }
                    RandomArticleResult.Error(hasConnection = connectionManager.isConnected())
                } else {
                    RandomArticleResult.Error(hasConnection = connectionManager.isConnected())
                }
            }
            .onErrorReturn { RandomArticleResult.Error(hasConnection = connectionManager.isConnected()) }
}
