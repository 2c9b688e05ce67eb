/*
 * Fetches an article's HTML when subscribed and turns every outcome into an ArticleResponse, so
 * subscribers never receive an error. The request goes through the session manager's OkHttp
 * client. A successful reply with a body becomes a success holding the body text. A non-success
 * status, a missing body, a timeout or any other thrown error becomes a failure tagged with the
 * current connectivity.
 */
package com.midelin.app.webview.original

import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.shared.ConnectionManager

import io.reactivex.Observable

import java.io.InterruptedIOException

import okhttp3.Request

class ArticleLoader(
    private val userSessionManager: UserSessionManager,
    private val connectionManager: ConnectionManager
) {
    fun load(url: String): Observable<ArticleResponse> {
        // Nothing runs until subscription, and execute() blocks whichever thread subscribes.
        return Observable.fromCallable {
            val request = Request.Builder()
                .url(url)
                .build()

            val response: ArticleResponse
            try {
                val okHttpResponse = userSessionManager.okHttpClient().newCall(request).execute()
                // use closes the response after the body is read, on both branches.
                response = okHttpResponse.use {
                    val body = okHttpResponse.body
                    if (okHttpResponse.isSuccessful && body != null) {
                        ArticleSuccessResponse(body.string())
                    } else {
                        ArticleFailureResponse(connectionManager.isConnected())
                    }
                }
            } catch (e: InterruptedIOException) {
                return@fromCallable ArticleFailureResponse(connectionManager.isConnected())
            }
            return@fromCallable response
        }.onErrorReturn {
            ArticleFailureResponse(connectionManager.isConnected())
        }
    }
}
