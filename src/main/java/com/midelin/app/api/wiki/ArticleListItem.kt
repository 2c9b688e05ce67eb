/*
 * Holds one article entry mapped from JSON keys; only thumbnail is nullable, so every other
 * property needs a value.
 */
package com.midelin.app.api.wiki

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleListItem(
  @Json(name = "id") val id: String,
  @Json(name = "title") val title: String,
  @Json(name = "url") val url: String,
  @Json(name = "thumbnail") val thumbnail: String?,
  @Json(name = "namespace") val namespace: Int
)
