/*
 * Details of a clicked search result, nested inside ResultClick; JSON keys match its property
 * names and all five are required.
 */
package com.midelin.searchtracker.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResultClicked(
        @Json(name = "type") val type: String,
        @Json(name = "id") val id: Int,
        @Json(name = "title") val title: String,
        @Json(name = "position") val position: Int,
        @Json(name = "thumbnail") val thumbnail: Boolean
)
