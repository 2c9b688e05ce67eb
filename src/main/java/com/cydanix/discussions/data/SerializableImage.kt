/*
 * Image reference with URL, width, height and optional media type, mapped to same-named JSON keys
 * and Java-serializable.
 */
package com.cydanix.discussions.data

import com.squareup.moshi.Json
import java.io.Serializable

data class SerializableImage(
    @Json(name = "url")
    val url: String,
    @Json(name = "width")
    val width: Int,
    @Json(name = "height")
    val height: Int,
    @Json(name = "mediaType")
    val mediaType: String?,
) : Serializable
