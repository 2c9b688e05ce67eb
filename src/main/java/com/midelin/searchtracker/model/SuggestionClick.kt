package com.midelin.searchtracker.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Records an event where a search suggestion was clicked.
 */
@JsonClass(generateAdapter = true)
data class SuggestionClick(
    @Json(name = "enteredPhrase")
    val enteredPhrase: String,

    @Json(name = "suggestions")
    val suggestions: List<String>,

    @Json(name = "positionOfClickedItem")
    val positionOfClickedItem: Int,

    @Json(name = "timestamp")
    val timestamp: Date,

    @Json(name = "beaconId")
    val beaconId: String,

    @Json(name = "app")
    val app: String,

    @Json(name = "siteId")
    val siteId: Int,

    @Json(name = "siteDomain")
    val siteDomain: String,

    @Json(name = "suggestionId")
    val suggestionId: String
)
