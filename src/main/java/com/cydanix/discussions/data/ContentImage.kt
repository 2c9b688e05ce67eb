/*
 * Describes one content image, usable both as JSON and through java.io.Serializable; position
 * defaults to 0.
 */
package com.cydanix.discussions.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cydanix.discussions.api.dto.ImageDTO
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ContentImage(
    @Json(name = "url") val imageUrl: String,
    @Json(name = "width") val width: Int,
    @Json(name = "height") val height: Int,
    @Json(name = "mediaType") val mediaType: String,
    @Json(name = "position") val position: Int = 0
) : Serializable {

    companion object {
        /**
         * Uses only the first DTO; null or empty lists, or a null or empty first URL, give null.
         * Results always have position 0.
         */
        fun fromImageDtos(images: List<ImageDTO>?): ContentImage? {
            return images?.takeIf { it.isNotEmpty() }
                ?.first()
                ?.takeIf { !it.url.isNullOrEmpty() }
                ?.let {
                    ContentImage(it.url, it.width, it.height, it.mediaType)
                }
        }
    }
}
