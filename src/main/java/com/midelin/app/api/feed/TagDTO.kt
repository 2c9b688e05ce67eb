/*
 * One entry of a feed item's "topics" list. id and name are required; topicId and topicSlug may be
 * null.
 */
package com.midelin.app.api.feed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagDTO(
        @Json(name = "id")
        val id: String,
        @Json(name = "name")
        val name: String,
        @Json(name = "topicId")
        val topicId: String?,
        @Json(name = "topicSlug")
        val topicSlug: String?
)
