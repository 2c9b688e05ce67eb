/*
 * Two required counts, edits and pages, each held as a 64-bit Long.
 */
package com.midelin.app.api.interests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Stats(
  @Json(name = "edits") val edits: Long,
  @Json(name = "pages") val pages: Long
)
