package com.midelin.app.alpha.articles

import com.midelin.app.api.wiki.RecentArticle
import com.midelin.app.shared.TimeProvider
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class RecentArticlesCache @Inject constructor(private val timeProvider: TimeProvider) {

    /**
     * Entries are keyed by domain. put replaces any earlier entry and its timestamp. Entries are
     * never removed; isValid only ages them out.
     */
    private val items = LinkedHashMap<String, CacheEntry>()

    fun put(domain: String, articleChanges: List<RecentArticle>) {
        items.put(domain, CacheEntry(articleChanges, timeProvider.now()))
    }

    fun get(domain: String): RecentArticleCacheEntry =
        items[domain].let { item ->
            RecentArticleCacheEntry(item?.articleChanges ?: emptyList(), isValid(item))
        }

    private fun isValid(cacheEntry: CacheEntry?): Boolean =
        cacheEntry != null && timeProvider.now() - cacheEntry.timestamp < CACHE_TIME

    private companion object {
        val CACHE_TIME = TimeUnit.MINUTES.toMillis(10)
    }
}
