package com.midelin.app.api.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Read and written by ProfileEditAttrResponseJsonAdapter; both fields are required.
 */
@JsonClass(generateAdapter = true)
data class ProfileEditAttrResponse(
    @Json(name = "name") val name: String,
    @Json(name = "value") val value: String
)
