/*
 * Carries a body string and attachments under fixed JSON keys, with hasJsonModel set to true
 * unless a value is given.
 */
package com.cydanix.discussions.post.creation.posteditor.model

import com.squareup.moshi.Json
import com.cydanix.discussions.data.mapper.Attachments

data class Entity(
    @Json(name = "body") val body: String,
    @Json(name = "hasJsonModel") val hasJsonModel: Boolean = true,
    @Json(name = "attachments") val attachments: Attachments
)
