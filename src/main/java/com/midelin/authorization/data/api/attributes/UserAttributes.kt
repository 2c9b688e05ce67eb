package com.midelin.authorization.data.api.attributes

import app.ui.extensions.getEmpty
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * When "avatar" is absent, the default from String.getEmpty() is used. An explicit JSON null still
 * throws.
 */
@JsonClass(generateAdapter = true)
data class UserAttributes(
    @Json(name = "username")
    val username: String,

    @Json(name = "avatar")
    val avatar: String = String.getEmpty(),
)
