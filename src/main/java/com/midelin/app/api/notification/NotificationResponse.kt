/*
 * Page of notifications: a required notification list and an optional _links value, null when
 * absent.
 */
package com.midelin.app.api.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationResponse(
    @Json(name = "notifications") val notifications: List<Notification>,
    @Json(name = "_links") val links: Links?,
)
