/*
 * Carries the fields of a thread to be created, each mapped by Moshi's @Json to a JSON key of the
 * same name; siteId, creatorId, funnel and articleIds are non-null, the rest nullable.
 */
package com.cydanix.discussions.data

import com.squareup.moshi.Json
import com.cydanix.discussions.data.mapper.ThreadCreatorAttachments

data class NewThread(
    @Json(name = "siteId") val siteId: String,
    @Json(name = "title") val title: String?,
    @Json(name = "body") val body: String?,
    @Json(name = "creatorId") val creatorId: String,
    @Json(name = "source") val source: ThreadSource?,
    @Json(name = "funnel") val funnel: Funnel,
    @Json(name = "articleIds") val articleIds: List<String>,
    @Json(name = "jsonModel") val jsonModel: String?,
    @Json(name = "attachments") val attachments: ThreadCreatorAttachments?,
)
