/*
 * Describes one image by URL and pixel size. It is Serializable and is read and written by
 * ImageDTOJsonAdapter.
 */
package com.cydanix.discussions.api.dto

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageDTO(
    @Json(name = "url") val url: String,
    @Json(name = "width") val width: Int,
    @Json(name = "height") val height: Int,
    @Json(name = "mediaType") val internalMediaType: String?
) : Serializable {
    /**
     * Falls back to image/jpeg when the API sent no media type.
     */
    val mediaType: String
        get() = internalMediaType ?: "image/jpeg"
}
