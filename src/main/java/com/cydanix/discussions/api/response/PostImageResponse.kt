package com.cydanix.discussions.api.response

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Reply to an image upload: the address the uploaded image is served from.
 */
data class PostImageResponse(
    @Json(name = "url") val url: String
) : Serializable
