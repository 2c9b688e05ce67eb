/*
 * Provides a wiki's top articles, preferring a stored list under one day old and otherwise
 * requesting fresh ones and saving them with the current time. Any failure along the way ends in
 * an empty list.
 */
package com.midelin.app.wiki.search.toparticles

import com.midelin.app.shared.TimeProvider
import com.midelin.app.wiki.search.model.Article
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class TopArticlesLoader @Inject constructor(
    private val topArticlesRequestProvider: TopArticlesRequestProvider,
    private val topArticlesStorage: TopArticlesStorage,
    private val timeProvider: TimeProvider
) {
    fun topArticles(): Single<List<Article>> {
        // Stale or empty storage makes localTopArticles fail, which switches to the remote
        // request.
        return localTopArticles()
            .onErrorResumeNext(remoteTopArticles())
            .onErrorReturnItem(emptyList())
    }

    private fun localTopArticles(): Single<List<Article>> {
        return topArticlesStorage.getArticles()
            .doOnSuccess { articles ->
                val isArticlesLoadedFromCache =
                    articles?.articles?.isNotEmpty() ?: false && articles?.time?.let {
                        // Fresh only if saved less than a day (86,400,000 ms) ago; a list saved 25
                        // hours ago, or with time 0, counts as stale.
                        timeProvider.now() - it < CACHE_INVALIDATION_TIME
                    }
                        ?: false
                if (isArticlesLoadedFromCache.not()) {
                    throw IllegalStateException("No value cached")
                }
            }.map { it.articles }
    }

    private fun remoteTopArticles(): Single<List<Article>> {
        return topArticlesRequestProvider.topArticlesRequest()
            .filter { result -> result is TopArticlesResult.Success }
            .map { result -> (result as TopArticlesResult.Success).items }
            .doOnSuccess { articles ->
                val currentTime = timeProvider.now()
                topArticlesStorage.saveArticles(SearchTopArticlesList(articles, currentTime))
            }
            .toSingle()
    }

    companion object {
        private val CACHE_INVALIDATION_TIME = TimeUnit.DAYS.toMillis(1)
    }
}
