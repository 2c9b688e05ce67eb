/*
 * Search result entry whose JSON keys match its property names; Moshi is asked to supply a
 * dedicated adapter for it.
 */
package com.midelin.searchtracker.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Result(
        @Json(name = "id") val id: Int,
        @Json(name = "title") val title: String,
        @Json(name = "position") val position: Int,
        @Json(name = "thumbnail") val thumbnail: Boolean
)
