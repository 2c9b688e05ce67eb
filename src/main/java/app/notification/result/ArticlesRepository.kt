package app.notification.result

import com.midelin.app.api.wiki.RecentArticle
import zs.u_2

class ArticlesRepository(
    private val cache: ArticleChangesCache,
    private val loader: RecentArticlesLoader
) {

    /**
     * Both fallbacks ignore the error and return whatever the cache held, possibly an empty list.
     */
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
    ): u_2<List<RecentArticle>> {
        // Only Success is written to the cache, so Error never overwrites the stored entry or
        // resets its age.
        return loader.loadArticlesResponse(wikiId)
            .u { response ->
                    when (response) {
                        is RecentArticlesResponse.Success -> cacheResponse(wikiId, response)
                        is RecentArticlesResponse.Error -> cachedValue.articles
                    }
            }
            .B { fallbackArticlesOnError(cachedValue, it) }
    }

    private fun cacheResponse(
        wikiId: String,
        response: RecentArticlesResponse.Success
    ): List<RecentArticle> {
        cache.cacheArticles(wikiId, response.articles)
        return response.articles
    }

    /**
     * A fresh cache entry returns without loading. Otherwise the loader runs, with the cached
     * articles as the fallback.
     */
    fun load(wikiId: String): u_2<List<RecentArticle>> {
        // Read once before loading, so every fallback uses the entry as it was at call time.
        val cachedValue = cache.getCachedArticles(wikiId)
        return u_2.t(cachedValue)
            .o { cacheEntry ->
                if (cacheEntry.isValid) u_2.t(cacheEntry.articles)
                else loadArticles(wikiId, cacheEntry)
            }
            .B { fallbackArticles(cachedValue, it) }
    }
}
