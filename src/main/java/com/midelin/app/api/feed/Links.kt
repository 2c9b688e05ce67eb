/*
 * Holds the JSON "next" link string, which may be null.
 */
package com.midelin.app.api.feed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Links(
    @Json(name = "next")
    val next: String?
)
