/*
 * Moshi model for one media source; width and height are nullable, while file and type are
 * declared non-null.
 */
package com.midelin.app.video.jw

import com.squareup.moshi.Json

data class Source(
    @Json(name = "width") val width: Int?,
    @Json(name = "height") val height: Int?,
    @Json(name = "file") val file: String,
    @Json(name = "type") val type: String
)
