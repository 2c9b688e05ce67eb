/*
 * Body object holding a non-nullable list of site ID strings.
 */
package com.midelin.app.api.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarkAllAsReadBody(
    @Json(name = "siteIds")
    val siteIds: List<String>
)
