/*
 * Keeps the last article list stored for each domain with the time it was stored, and reports it
 * along with whether it is still under ten minutes old.
 */
package app.notification.result

import app.device.DateUtils2
import com.midelin.app.api.wiki.RecentArticle
import java.util.concurrent.TimeUnit

class ArticleChangesCache(private val timeProvider: DateUtils2) {
    private companion object {
        @Deprecated("")
        private val cacheExpiryMillis = TimeUnit.MINUTES.toMillis(10)
    }

    private val cache = mutableMapOf<String, CacheEntry>()

    /**
     * Fresh means an entry exists and is younger than 600,000 ms: stored at 1,000 and read at
     * 600,999 gives 599,999, so true; read at 601,000 gives false.
     */
    private fun isFresh(cached: CacheEntry?): Boolean {
        return cached != null && timeProvider.getNowMillis() - cached.timestamp < cacheExpiryMillis
    }

    fun getCachedArticles(domain: String): RecentArticleCacheEntry {
        val cached = cache[domain]
        return RecentArticleCacheEntry(
            articles = cached?.articleChanges.orEmpty(),
            isValid = isFresh(cached)
        )
    }

    fun cacheArticles(domain: String, articleChanges: List<RecentArticle>) {
        val cached = CacheEntry(
            articleChanges = articleChanges,
            timestamp = timeProvider.getNowMillis()
        )

        cache[domain] = cached
    }
}
