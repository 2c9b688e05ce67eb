/*
 * New answer data mapped to same-named JSON keys; text and position are required, while id and
 * image may be null.
 */
package com.cydanix.discussions.data

import com.squareup.moshi.Json
import java.io.Serializable

data class SerializableNewAnswer(
    @Json(name = "text")
    val text: String,
    @Json(name = "position")
    val position: String,
    @Json(name = "id")
    val id: String?,
    @Json(name = "image")
    val image: SerializableImage?,
) : Serializable
