/*
 * Click event on a search result, read and written as JSON by ResultClickJsonAdapter. Every
 * property is non-null, so each of the nine keys is required. The nested clicked object and the
 * Date timestamp go through adapters from the Moshi instance.
 */
package com.midelin.searchtracker.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
internal data class ResultClick(
        @Json(name = "searchPhrase") val searchPhrase: String,
        @Json(name = "clicked") val clicked: ResultClicked,
        @Json(name = "target") val target: String,
        @Json(name = "timestamp") val timestamp: Date,
        @Json(name = "beaconId") val beaconId: String,
        @Json(name = "app") val app: String,
        @Json(name = "siteId") val siteId: Int,
        @Json(name = "siteDomain") val siteDomain: String,
        @Json(name = "searchId") val searchId: String
)
