/*
 * Cached topic feed with its store time in epoch milliseconds.
 */
package com.midelin.app.feed.featured

import com.midelin.app.api.topicsfeed.TopicsFeedDTO

data class ValidCacheEntry(
    val timestamp: Long,
    val topicsFeedDTO: TopicsFeedDTO
) : CacheEntry()
