/*
 * Holds one name/value pair of strings, both required, read from a JSON object.
 */
package com.midelin.authorization.data.api.attributes

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Property(
    @Json(name = "name")
    val name: String,

    @Json(name = "value")
    val value: String,
)
