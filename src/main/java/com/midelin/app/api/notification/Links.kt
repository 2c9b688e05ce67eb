/*
 * Holds a pagination link; next is null when it is absent or JSON null.
 */
package com.midelin.app.api.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Links(
    @Json(name = "next")
    val next: String?
)
