/*
 * Two string lists, add and remove, each under the same JSON key; both are required.
 */
package com.midelin.app.api.interests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InterestsFollowPayload(
  @Json(name = "add") val add: List<String>,
  @Json(name = "remove") val remove: List<String>
)
