package com.cydanix.commons.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Who a piece of content is credited to, and where the credit links. */
@JsonClass(generateAdapter = true)
data class Attribution(
    @Json(name = "name") val name: String?,
    @Json(name = "url") val url: String?
)
