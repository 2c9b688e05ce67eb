/*
 * Holds the latest event's data. The JSON keys when and causedBy map to date and actor, and only
 * snippet may be null.
 */
package com.midelin.app.api.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class LatestEvent(
    @Json(name = "when")
    var date: Date,
    @Json(name = "causedBy")
    var actor: Actor,
    @Json(name = "uri")
    var uri: String,
    @Json(name = "type")
    var type: String,
    @Json(name = "snippet")
    var snippet: String?
)
