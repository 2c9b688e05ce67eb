package com.midelin.searchtracker.model

import java.util.Date

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Search tracking data class.
 */
@JsonClass(generateAdapter = true)
data class ResultsImpression(
        @Json(name = "searchPhrase") val searchPhrase: String,
        @Json(name = "filters") val filters: Map<String, String>,
    @Json(name = "results") val results: List<Result>,
    @Json(name = "page") val page: Int,
    @Json(name = "limit") val limit: Int,
    @Json(name = "sortOrder") val sortOrder: String,
    @Json(name = "timestamp") val timestamp: Date,
    @Json(name = "beaconId") val beaconId: String,
    @Json(name = "app") val app: String,
    @Json(name = "siteId") val siteId: Int,
    @Json(name = "siteDomain") val siteDomain: String,
    @Json(name = "searchId") val searchId: String
)
