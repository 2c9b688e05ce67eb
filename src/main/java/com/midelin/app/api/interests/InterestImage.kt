/*
 * Holds an image's url with its integer width and height, all three required and non-null.
 */
package com.midelin.app.api.interests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InterestImage(
    @Json(name = "url")
    val url: String,
    @Json(name = "width")
    val width: Int,
    @Json(name = "height")
    val height: Int
)
