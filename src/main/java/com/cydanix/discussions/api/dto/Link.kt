/*
 * Moshi reads the link's href from JSON; it is Serializable too.
 */
package com.cydanix.discussions.api.dto

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Link(
    @Json(name = "href") val href: String
) : Serializable
