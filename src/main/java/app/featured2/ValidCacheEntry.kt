/*
 * Pairs a fetched feed with the epoch-millisecond time it was stored.
 */
package app.featured2

import com.midelin.app.api.topicsfeed.TopicsFeedDTO

data class ValidCacheEntry(
    val timestamp: Long,
    val topicsFeedDTO: TopicsFeedDTO
) : CacheEntry()
