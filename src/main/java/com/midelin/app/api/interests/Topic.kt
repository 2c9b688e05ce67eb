package com.midelin.app.api.interests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A news topic of an interest as the interests API returns it. */
@JsonClass(generateAdapter = true)
data class Topic(
  @Json(name = "name") val name: String,
  @Json(name = "slug") val slug: String
)
