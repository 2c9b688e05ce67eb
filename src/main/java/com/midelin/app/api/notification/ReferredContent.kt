/*
 * Content a notification refers to. The JSON key createdBy maps to creatorId, and title is the
 * only field that may be null.
 */
package com.midelin.app.api.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReferredContent(
    @Json(name = "uri") var uri: String,
    @Json(name = "createdBy") var creatorId: String,
    @Json(name = "type") var type: String,
    @Json(name = "title") var title: String?,
    @Json(name = "snippet") var snippet: String,
)
