/*
 * Top-level feed payload: link data plus feed entries kept as untyped key-value maps.
 */
package com.midelin.app.api.feed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedDTO(

    @Json(name = "_links")
    val links: Links,

    @Json(name = "feed")
    val feed: List<Map<String, Any>>
)
