/*
 * Describes the platform and app: the platform name and version, the app name, version and hub,
 * and a device id, each a required string under its snake_case JSON key.
 */
package com.cydanix.tracker.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AbsWikiaEventPackageData(
    @Json(name = "platform")
    val platform: String,
    @Json(name = "platform_version")
    val platform_version: String,
    @Json(name = "app_name")
    val app_name: String,
    @Json(name = "app_version")
    val app_version: String,
    @Json(name = "app_hub")
    val app_hub: String,
    @Json(name = "device_id")
    val device_id: String
)
