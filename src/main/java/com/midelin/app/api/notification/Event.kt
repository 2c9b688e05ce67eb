/*
 * Summarizes notification events: a total kept as a String, a count of unique actors, an optional
 * latest actor and a required latest event.
 */
package com.midelin.app.api.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Event(
    @Json(name = "total")
    val total: String,

    @Json(name = "totalUniqueActors")
    val totalUniqueActors: Int,

    @Json(name = "latestActor")
    val latestActor: Actor?,

    @Json(name = "latestEvent")
    val latestEvent: LatestEvent
)
