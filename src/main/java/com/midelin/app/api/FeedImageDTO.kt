/*
 * Carries one image's URL and pixel size, mapped from the JSON keys url, height and width.
 */
package com.midelin.app.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedImageDTO(
    @Json(name = "url") val url: String,
    @Json(name = "height") val height: Int,
    @Json(name = "width") val width: Int
)
