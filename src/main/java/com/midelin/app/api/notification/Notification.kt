/*
 * Holds one notification. The JSON keys refersTo and events map to referredContent and event, and
 * no field is nullable.
 */
package com.midelin.app.api.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Notification(
    @Json(name = "type")
    var type: String,
    @Json(name = "community")
    var community: Community,
    @Json(name = "refersTo")
    var referredContent: ReferredContent,
    @Json(name = "events")
    var event: Event,
    @Json(name = "read")
    var read: Boolean
)
