/*
 * Groups an Entity with a language string, reply and dark-theme flags, and an integer version,
 * each under its own JSON key.
 */
package com.cydanix.discussions.post.creation.posteditor.model

import com.squareup.moshi.Json

data class RequestPayload(
    @Json(name = "entity") val entity: Entity,
    @Json(name = "lang") val lang: String,
    @Json(name = "isReply") val isReply: Boolean,
    @Json(name = "isDarkTheme") val isDarkTheme: Boolean,
    @Json(name = "version") val version: Int
)
