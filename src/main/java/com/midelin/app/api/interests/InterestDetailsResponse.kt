/*
 * Describes one interest as parsed from JSON: id, name, color, an image, topic and wiki lists, and
 * a rank, all required.
 */
package com.midelin.app.api.interests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only theme is nullable, so it alone may be missing or null in the JSON.
 */
@JsonClass(generateAdapter = true)
data class InterestDetailsResponse(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "color") val color: String,
    @Json(name = "image") val image: InterestImage,
    @Json(name = "topics") val topics: List<Topic>,
    @Json(name = "wikis") val wikis: List<WikiDTO>,
    @Json(name = "rank") val rank: Int,
    @Json(name = "theme") val theme: InterestThemeResponse?
)
