/*
 * Describes a device as a Moshi JSON body whose keys match the property names; next to DeviceInfo
 * it adds deviceType and carries no userId.
 */
package com.midelin.app.push.model

import com.squareup.moshi.Json

data class DevicePayload(
    @Json(name = "deviceType")
    val deviceType: String,
    @Json(name = "token")
    val token: String,
    @Json(name = "siteIds")
    val siteIds: List<String>,
    @Json(name = "appId")
    val appId: String,
    @Json(name = "appVersion")
    val appVersion: String,
    @Json(name = "countryCode")
    val countryCode: String,
    @Json(name = "languageCode")
    val languageCode: String,
    @Json(name = "timeZone")
    val timeZone: String
)
