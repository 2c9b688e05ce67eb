/*
 * A JSON message with a required id and type, and a typed payload that may be null.
 */
package com.cydanix.discussions.post.creation.posteditor.model

import com.squareup.moshi.Json

data class PostEditorResponse(
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: String,
    @Json(name = "payload") val payload: ResponsePayload?
)
