/*
 * Pairs a deeplink's type string with its payload, and both keys must be present and non-null.
 */
package com.midelin.app.api.deeplink

import com.midelin.app.deeplink.model.DeeplinkData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeeplinkResponse(

    @Json(name = "type") val type: String,

    @Json(name = "data") val data: DeeplinkData
)
