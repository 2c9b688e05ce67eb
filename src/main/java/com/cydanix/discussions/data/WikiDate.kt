/*
 * Instant as whole seconds since the Unix epoch; @JsonClass lets Moshi use WikiDateJsonAdapter for
 * it.
 */
package com.cydanix.discussions.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class WikiDate(
        @Json(name = "epochSecond")
        val epochSecond: Long,
) : Serializable
