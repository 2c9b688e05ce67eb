/*
 * JSON shape of one poll answer, with its text, its position as a string and an optional image.
 */
package com.cydanix.discussions.draft

import com.squareup.moshi.Json

data class DraftAnswer(
        @Json(name = "text") val text: String,
        @Json(name = "position") val position: String,
        @Json(name = "image") val image: DraftImage?
)
