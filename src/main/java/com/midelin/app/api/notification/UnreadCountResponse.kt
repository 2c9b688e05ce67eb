package com.midelin.app.api.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Read and written by UnreadCountResponseJsonAdapter; unreadCount is required.
 */
@JsonClass(generateAdapter = true)
data class UnreadCountResponse(
    @Json(name = "unreadCount") val unreadCount: Int
)
