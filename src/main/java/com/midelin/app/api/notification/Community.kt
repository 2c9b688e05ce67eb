package com.midelin.app.api.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The community (wiki) a notification comes from. */
@JsonClass(generateAdapter = true)
data class Community(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String
)
