package com.midelin.app.push.model

import com.squareup.moshi.Json

/**
 * Body of the registry's token update: the device's new push token.
 */
data class Token(
    @Json(name = "token") val token: String
)
