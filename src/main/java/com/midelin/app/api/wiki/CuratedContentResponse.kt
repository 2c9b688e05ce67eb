/*
 * Wraps the list of curated entries read from a JSON items array.
 */
package com.midelin.app.api.wiki

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CuratedContentResponse(
  @Json(name = "items") val items: List<CuratedListItem>
)
