/*
 * Holds a topic, its feed entries as loosely typed maps, and the links object found under _links.
 */
package com.midelin.app.api.topicsfeed

import com.midelin.app.api.feed.Links
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopicsFeedDTO(
    @Json(name = "topic") val topic: TopicFeedDTO,
    @Json(name = "feed") val feed: List<Map<String, Any>>,
    @Json(name = "_links") val links: Links
)
