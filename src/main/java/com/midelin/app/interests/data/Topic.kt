package com.midelin.app.interests.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A news topic of an interest, named by its slug. */
@JsonClass(generateAdapter = true)
data class Topic(
  @Json(name = "slug") val slug: String
)
