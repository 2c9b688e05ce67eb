/*
 * Holds optional text fragments for a feed item; each may be absent or null in the JSON, and then
 * it stays null.
 */
package com.midelin.app.api.feed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdditionalContentFields(
    @Json(name = "quote") val quote: String?,
    @Json(name = "singleStatement") val singleStatement: String?,
    @Json(name = "context") val context: String?,
    @Json(name = "stat") val stat: String?,
    @Json(name = "factSummary") val factSummary: String?
)
