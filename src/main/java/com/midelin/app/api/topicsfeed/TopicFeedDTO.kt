/*
 * Describes one topic as read from JSON. id, name, rank, slug and image are required, while tagId,
 * lastUpdate, items and color may be null or absent.
 */
package com.midelin.app.api.topicsfeed

import com.midelin.app.api.FeedImageDTO
import java.util.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopicFeedDTO(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "tagId") val tagId: String?,
    @Json(name = "rank") val rank: Int,
    @Json(name = "slug") val slug: String,
    @Json(name = "lastUpdate") val lastUpdate: Date?,
    @Json(name = "image") val image: FeedImageDTO,
    @Json(name = "items") val items: Int?,
    @Json(name = "color") val color: String?
)
