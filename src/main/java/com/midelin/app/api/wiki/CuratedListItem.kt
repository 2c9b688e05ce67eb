/*
 * Holds one curated list entry; unlike CuratedItem its label is non-null, leaving only imageUrl
 * nullable.
 */
package com.midelin.app.api.wiki

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CuratedListItem(
  @Json(name = "title") val title: String,
  @Json(name = "label") val label: String,
  @Json(name = "type") val type: String,
  @Json(name = "imageUrl") val imageUrl: String?
)
