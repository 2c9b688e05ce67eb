/*
 * Carries the fields of a thread edit, with Json annotations fixing each key name; body, jsonModel
 * and attachments may be null.
 */
package com.cydanix.discussions.data

import com.squareup.moshi.Json
import com.cydanix.discussions.data.mapper.ThreadCreatorAttachments

data class EditThread(
    @Json(name = "title") val title: String,
    @Json(name = "body") val body: String?,
    @Json(name = "forumId") val forumId: String,
    @Json(name = "funnel") val funnel: Funnel,
    @Json(name = "articleIds") val articleIds: List<String>,
    @Json(name = "jsonModel") val jsonModel: String?,
    @Json(name = "attachments") val attachments: ThreadCreatorAttachments?
)
