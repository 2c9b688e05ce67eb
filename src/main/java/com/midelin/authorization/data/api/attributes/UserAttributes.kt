package com.midelin.authorization.data.api.attributes

import app.ui.extensions.empty
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * When "avatar" is absent, the default from String.empty is used. An explicit JSON null still
 * throws.
 */
@JsonClass(generateAdapter = true)
data class UserAttributes(
    @Json(name = "username")
    val username: String,

    @Json(name = "avatar")
    val avatar: String = String.empty,
)
