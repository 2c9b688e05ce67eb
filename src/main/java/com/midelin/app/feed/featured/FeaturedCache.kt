/*
 * Holds featured feeds in memory, keyed by topic slug, each stamped with the time it was stored.
 */
package com.midelin.app.feed.featured

import com.midelin.app.api.topicsfeed.TopicsFeedDTO
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FeaturedCache @Inject constructor() {
    private var entry: MutableMap<String, CacheEntry> = mutableMapOf()

    fun put(
        topicSlug: String,
        timestamp: Long,
        topicsFeedDTO: TopicsFeedDTO
    ) {
        entry[topicSlug] = ValidCacheEntry(timestamp, topicsFeedDTO)
    }

    fun get(topicSlug: String): Single<CacheEntry> {
        return Single.fromCallable {
            val cacheEntry = entry[topicSlug] ?: EmptyCacheEntry
            // Entries three hours or older read as EmptyCacheEntry but stay in the map until put
            // overwrites them.
            if (cacheEntry is ValidCacheEntry && !cacheEntry.isValid()) EmptyCacheEntry
            else cacheEntry
        }
    }
}
