/*
 * Serves article lists per wiki, answering from the cache while its entry is fresh and otherwise
 * asking the loader. A successful load is written to the cache before it is returned. An Error
 * response or a failed stream falls back to whatever the cache held, even if stale, which is an
 * empty list when nothing was stored.
 */
package app.notification.result

import com.midelin.app.api.wiki.RecentArticle
import com.midelin.app.alpha.articles.RecentArticlesResponse
import io.reactivex.Single

class ArticlesRepository(
    private val cache: ArticleChangesCache,
    private val loader: RecentArticlesLoader
) {

    private fun fallbackArticles(
        cachedValue: RecentArticleCacheEntry,
        error: Throwable
    ): List<RecentArticle> {
        return cachedValue.articles
    }

    private fun fallbackArticlesOnError(
        cachedValue: RecentArticleCacheEntry,
        error: Throwable
    ): List<RecentArticle> {
        return cachedValue.articles
    }

    private fun loadArticles(
        wikiId: String,
        cachedValue: RecentArticleCacheEntry
    ): Single<List<RecentArticle>> {
        // Only Success writes to the cache, so a failed refresh leaves the old entry and its
        // timestamp in place, and the next call tries loading again.
        return loader.loadArticlesResponse(wikiId)
            .map { response ->
                    when (response) {
                        is RecentArticlesResponse.Success -> cacheResponse(wikiId, response)
                        is RecentArticlesResponse.Error -> cachedValue.articles
                    }
            }
            .onErrorReturn { fallbackArticlesOnError(cachedValue, it) }
    }

    private fun cacheResponse(
        wikiId: String,
        response: RecentArticlesResponse.Success
    ): List<RecentArticle> {
        cache.cacheArticles(wikiId, response.articles)
        return response.articles
    }

    fun load(wikiId: String): Single<List<RecentArticle>> {
        val cachedValue = cache.getCachedArticles(wikiId)
        return Single.just(cachedValue)
            .flatMap { cacheEntry ->
                if (cacheEntry.isValid) Single.just(cacheEntry.articles)
                else loadArticles(wikiId, cacheEntry)
            }
            .onErrorReturn { fallbackArticles(cachedValue, it) }
    }
}
