/*
 * Asks the session's service for this wiki's top articles, limited to 10 in the namespaces from
 * Namespaces.articleOnly(), and converts them to Article values.
 */
package com.midelin.app.wiki.search.toparticles

import com.midelin.app.interest.api.Namespaces
import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.wiki.api.model.TopArticlesResponse
import com.midelin.app.wiki.search.model.Article
import io.reactivex.Single

class TopArticlesRequestProviderImpl(
    private val wikiId: String,
    private val userSessionManager: UserSessionManager
) : TopArticlesRequestProvider {
    override fun topArticlesRequest(): Single<TopArticlesResult> {
        return userSessionManager.mobileFandomService()
            .getTopArticles(
                wikiId,
                10,
                Namespaces.articleOnly().joinToString()
            )
            .map { response ->
                val result: TopArticlesResponse? = response.body()
                // Non-success status, missing body and thrown failures all become Error instead of
                // a failing Single.
                if (response.isSuccessful && result != null) {
                    val topArticles: List<Article> = result.items.map { item ->
                        Article(item.id, item.title)
                    }
                    TopArticlesResult.Success(topArticles)
                } else {
                    TopArticlesResult.Error
                }
            }
            .onErrorReturn { TopArticlesResult.Error }
    }
}
