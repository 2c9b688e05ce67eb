/*
 * Holds the single required id of a followed interest as read from JSON.
 */
package com.midelin.app.interest.refresh.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkFollowedInterest(
  @Json(name = "id") val id: String
)
