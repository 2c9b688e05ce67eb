package com.midelin.app.alpha.articles

import com.midelin.app.api.wiki.RecentArticle
import io.reactivex.Single
import javax.inject.Inject

internal class RecentArticlesProvider @Inject constructor(
    private val cache: RecentArticlesCache,
    private val loader: RecentArticlesLoader
) {

    /**
     * The cache is read when load is called, not on subscription, so this Single keeps that
     * snapshot. A fresh entry is returned without a network call, while a stale or missing entry
     * triggers a load.
     */
    fun load(wikiId: String): Single<List<RecentArticle>> =
        cache.get(wikiId).let { cachedValue ->
            Single.just(cachedValue)
                .flatMap { value ->
                    if (value.isValid) {
                        Single.just(value.articles)
                    } else {
                        loadArticles(wikiId, value)
                    }
                }
                .onErrorReturn { cachedValue.articles }
            }

    /**
     * On an Error response or a failure, falls back to the stale cached articles. These are an
     * empty list when nothing was cached.
     */
    private fun loadArticles(
        wikiId: String,
        cachedValue: RecentArticleCacheEntry
    ) = loader.load(wikiId)
        .map { response ->
            when (response) {
                is RecentArticlesResponse.Success -> mapToSuccess(wikiId, response)
                is RecentArticlesResponse.Error -> cachedValue.articles
            }

        }
        .onErrorReturn { cachedValue.articles }

    private fun mapToSuccess(
        wikiId: String,
        response: RecentArticlesResponse.Success
    ): List<RecentArticle> {
        // Storing refreshes the entry's timestamp, which restarts its ten-minute validity.
        cache.put(wikiId, response.articles)
        return response.articles
    }
}
