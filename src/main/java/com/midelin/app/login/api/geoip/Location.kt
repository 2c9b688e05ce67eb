/*
 * Parsed location data; by the constructor defaults, the codes start as null and isEea starts as
 * true.
 */
package com.midelin.app.login.api.geoip

import com.squareup.moshi.Json
import java.io.Serializable

data class Location(
    @Json(name = "countryCode")
    val countryCode: String? = null,

    @Json(name = "continentCode")
    val continentCode: String? = null,

    @Json(name = "isEea")
    val isEea: Boolean = true
) : Serializable
