/*
 * Pairs a request identifier with an event type for Moshi JSON.
 */
package com.midelin.app.push.model

import com.squareup.moshi.Json

data class PushEventPayload(
    @Json(name = "requestId")
    val requestId: String,
    @Json(name = "type")
    val type: String
)
