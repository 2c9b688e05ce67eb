/*
 * Holds the interests and verticals lists from one response; both keys must be present in the
 * JSON.
 */
package com.midelin.app.api.interests

import com.midelin.app.interests.data.Interest
import com.midelin.app.interests.data.Vertical
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InterestsResponse(
  @Json(name = "interests") val interests: List<Interest>,
  @Json(name = "verticals") val verticals: List<Vertical>
)
