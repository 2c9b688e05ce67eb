/*
 * Holds one curated entry; title and type are required while label and imageUrl may be null.
 */
package com.midelin.app.api.wiki

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CuratedItem(
  @Json(name = "title") val title: String,
  @Json(name = "label") val label: String?,
  @Json(name = "type") val type: String,
  @Json(name = "imageUrl") val imageUrl: String?
)
