package com.midelin.app.api.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A profile attribute as the service stored it. */
@JsonClass(generateAdapter = true)
data class ProfileEditAttrResponse(
    @Json(name = "name") val name: String,
    @Json(name = "value") val value: String
)
