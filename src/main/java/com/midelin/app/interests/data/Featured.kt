/*
 * Holds whether an interest is featured and its featured position, both required.
 */
package com.midelin.app.interests.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Featured(
  @Json(name = "isFeatured") val isFeatured: Boolean,
  @Json(name = "position") val position: Int
)
