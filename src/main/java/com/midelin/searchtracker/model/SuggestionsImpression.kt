/*
 * Data class read and written by SuggestionsImpressionJsonAdapter under JSON keys equal to its
 * property names; no property has a default, so every key must be present when reading.
 */
package com.midelin.searchtracker.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(
  generateAdapter = true
)
data class SuggestionsImpression(
  @Json(name = "enteredPhrase") val enteredPhrase: String,
  @Json(name = "suggestions") val suggestions: List<Suggestion>,
  @Json(name = "timestamp") val timestamp: Date,
  @Json(name = "beaconId") val beaconId: String,
  @Json(name = "app") val app: String,
  @Json(name = "siteId") val siteId: Int,
  @Json(name = "siteDomain") val siteDomain: String,
  @Json(name = "suggestionId") val suggestionId: String
)
