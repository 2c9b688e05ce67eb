/*
 * Carries the theme nested in an interest's details: an image URL, five color strings and a status
 * bar style, all kept as plain non-null strings with no parsing of their format.
 */
package com.midelin.app.api.interests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InterestThemeResponse(
    @Json(name = "imageUrl")
    val imageUrl: String,
    @Json(name = "mainBackgroundColor")
    val mainBackgroundColor: String,
    @Json(name = "headerBackgroundColor")
    val headerBackgroundColor: String,
    @Json(name = "accentBackgroundColor")
    val accentBackgroundColor: String,
    @Json(name = "mainTextColor")
    val mainTextColor: String,
    @Json(name = "accentTextColor")
    val accentTextColor: String,
    @Json(name = "statusBarStyle")
    val statusBarStyle: String
)
