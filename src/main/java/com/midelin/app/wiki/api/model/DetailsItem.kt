/*
 * Moshi model of one details entry, whose thumbnail may be null or absent.
 */
package com.midelin.app.wiki.api.model

import com.squareup.moshi.Json

data class DetailsItem(
    @Json(name = "title") val title: String,
    @Json(name = "abstract") val `abstract`: String,
    @Json(name = "thumbnail") val thumbnail: String?
)
