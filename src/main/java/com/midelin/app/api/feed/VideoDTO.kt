/*
 * Video reference of a feed item. provider, id and url are each optional and may be null.
 */
package com.midelin.app.api.feed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoDTO(
        @Json(name = "provider")
        val provider: String?,
        @Json(name = "id")
        val id: String?,
        @Json(name = "url")
        val url: String?
)
