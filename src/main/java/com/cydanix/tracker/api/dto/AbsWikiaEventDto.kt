/*
 * Describes one tracked event: a uuid, timestamp, device language, user id, session id, category
 * and country, plus an AbsWikiaEventDetails nested under the JSON key ga. Every field is required.
 */
package com.cydanix.tracker.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AbsWikiaEventDto(
    @Json(name = "event_uuid")
    val event_uuid: String,
    @Json(name = "timestamp")
    val timestamp: Long,
    @Json(name = "device_language")
    val device_language: String,
    @Json(name = "user_id")
    val user_id: Int,
    @Json(name = "session_id")
    val session_id: String,

    @Json(name = "category")
    val category: String,
    @Json(name = "country")
    val country: String,
    @Json(name = "ga")
    val ga: AbsWikiaEventDetails
)
