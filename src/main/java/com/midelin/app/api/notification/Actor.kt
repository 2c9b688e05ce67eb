/*
 * Holds a notification actor's id and name, both required, plus an avatar URL that may be missing.
 */
package com.midelin.app.api.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Actor(
    @Json(name = "id")
    val id: String,

    @Json(name = "name")
    val name: String,

    @Json(name = "avatarUrl")
    val avatarUrl: String?
)
