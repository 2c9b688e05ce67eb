/*
 * Fetches article info for a URL through the session's service and maps the outcome to an
 * ArticleInfoApiResponse. HTTP errors and request failures both become values, so subscribers
 * receive a result rather than an error from the request.
 */
package com.midelin.app.api.articleinfo

import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.shared.ConnectionManager

import io.reactivex.Single

class ArticleInfoLoader(private val userSessionManager: UserSessionManager, private val connectionManager: ConnectionManager) {

    fun articleInfo(url: String): Single<ArticleInfoApiResponse> {
        return userSessionManager.mobileFandomService().articleInfo(url).map { response ->
            val body = response.body()
            // An HTTP error status reaches this point as a Response rather than as an error, so it
            // maps to Fail. A 2xx response with no body also counts as Fail.
            if (response.isSuccessful && body != null) {
                ArticleInfoApiResponse.Success(body)
            } else {
                ArticleInfoApiResponse.Fail(url)
            }
        }.onErrorReturn { throwable ->
            if (!connectionManager.isConnected) {
                ArticleInfoApiResponse.NoConnection(url)
            } else {
                ArticleInfoApiResponse.Fail(url)
            }
        }
    }

}
