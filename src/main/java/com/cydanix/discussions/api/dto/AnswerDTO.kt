/*
 * Answer record that Moshi reads and writes; image may be absent or null, while the other four
 * fields are required by the adapter.
 */
package com.cydanix.discussions.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnswerDTO(
    @Json(name = "id")
    val id: String,
    @Json(name = "text")
    val text: String,
    @Json(name = "position")
    val position: Int,
    @Json(name = "votes")
    val votes: Int,
    @Json(name = "image")
    val image: ImageDTO?
)
