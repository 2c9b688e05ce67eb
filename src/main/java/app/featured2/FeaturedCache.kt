/*
 * Keeps the last fetched feed for each topic slug in memory. The lookup is deferred until
 * subscription, and a missing or stale entry is reported as the empty marker.
 */
package app.featured2

import com.midelin.app.api.topicsfeed.TopicsFeedDTO
import io.reactivex.Single

class FeaturedCache {

    private var entries: MutableMap<String, CacheEntry> = LinkedHashMap()

    // Expired entries are reported as empty.
    fun get(topicSlug: String): Single<CacheEntry> = Single.fromCallable {
        when (val entry = entries[topicSlug] ?: EmptyCacheEntry) {
            is EmptyCacheEntry -> entry
            is ValidCacheEntry -> if (CacheExpiry.isFresh(entry)) entry else EmptyCacheEntry
        }
    }

    fun insert(
        topicSlug: String,
        timestamp: Long,
        topicsFeedDTO: TopicsFeedDTO
    ) {
        // Overwrites any earlier entry for the slug, and the supplied timestamp alone decides
        // later freshness.
        entries[topicSlug] = ValidCacheEntry(timestamp, topicsFeedDTO)
    }
}
