package com.midelin.app.api.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** How many on-site notifications are still unread. */
@JsonClass(generateAdapter = true)
data class UnreadCountResponse(
    @Json(name = "unreadCount") val unreadCount: Int
)
