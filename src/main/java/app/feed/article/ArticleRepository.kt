/*
 * Fetches an article body over HTTP with the session's client and wraps it in an ArticleResult. A
 * successful response with a body becomes ArticleSuccess, and anything else becomes
 * ArticleFailureResponse carrying the current connectivity state.
 */
package app.feed.article

import app.di20.ServiceProvider
import app.network.ConnectivityChecker
import java.io.InterruptedIOException
import okhttp3.Request
import io.reactivex.Observable

internal open class ArticleRepository(
    private val userSessionManager: ServiceProvider,
    private val connectionManager: ConnectivityChecker,
) {
    /**
     * The fetch runs on subscription; any error thrown there is turned into a failure value by
     * onErrorReturn instead of an error reaching subscribers.
     */
    open fun load(url: String): Observable<ArticleResult> =
        Observable.fromCallable { fetchArticle(url) }
            .onErrorReturn { ArticleFailureResponse(connectionManager.isOnline()) }

    private fun fetchArticle(url: String): ArticleResult {
        val request =
            Request.Builder()
                .url(url)
                .build()

        return try {
            val sessionResponse = userSessionManager.httpClient.newCall(request).execute()

            val sessionBody = sessionResponse.body
            if (sessionResponse.isSuccessful && sessionBody != null) {
                ArticleSuccess(sessionBody.string())
            } else {
                // Only this path closes explicitly; string() on the success path consumes the
                // body.
                sessionResponse.close()
                ArticleFailureResponse(connectionManager.isOnline())
            }
        } catch (e: InterruptedIOException) {
            ArticleFailureResponse(connectionManager.isOnline())
        }
    }
}
