package com.midelin.app.interests.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A wiki of an interest, named by its id. */
@JsonClass(generateAdapter = true)
data class Wiki(
  @Json(name = "id") val id: String
)
