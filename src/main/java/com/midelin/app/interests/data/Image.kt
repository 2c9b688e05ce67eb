/*
 * Holds an image's url and its width and height, all three required.
 */
package com.midelin.app.interests.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Image(
  @Json(name = "url") val url: String,
  @Json(name = "width") val width: Int,
  @Json(name = "height") val height: Int
)
