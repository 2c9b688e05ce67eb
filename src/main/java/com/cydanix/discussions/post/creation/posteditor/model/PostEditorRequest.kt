/*
 * A JSON message with a type string, an untyped payload of any shape and an optional id.
 */
package com.cydanix.discussions.post.creation.posteditor.model

import com.squareup.moshi.Json

data class PostEditorRequest(
    @Json(name = "type") val type: String,
    @Json(name = "payload") val payload: Any?,
    @Json(name = "id") val id: String?
)
