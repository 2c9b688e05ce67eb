/*
 * Gathers the fields a response payload may hold: label, action, body, attachments, uri, a
 * content-empty flag and a user-name prefix.
 */
package com.cydanix.discussions.post.creation.posteditor.model

import com.squareup.moshi.Json
import com.cydanix.discussions.data.mapper.Attachments

/**
 * Every field is nullable, so any subset may be present, and jsonModel stays an untyped
 * string-keyed map.
 */
data class ResponsePayload(
    @Json(name = "label") val label: String?,
    @Json(name = "action") val action: String?,
    @Json(name = "jsonModel") val jsonModel: Map<String, Any>?,
    @Json(name = "body") val body: String?,
    @Json(name = "attachments") val attachments: Attachments?,
    @Json(name = "uri") val uri: String?,
    @Json(name = "isContentEmpty") val isContentEmpty: Boolean?,
    @Json(name = "userNamePrefix") val userNamePrefix: String?
)
