/*
 * Moshi-mapped holder of a single required avatarUrl string, with a generated adapter.
 */
package com.midelin.authorization.data

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UserGeneralAttributes(
    @Json(name = "avatarUrl")
    val avatarUrl: String
)
