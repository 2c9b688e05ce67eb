/*
 * A generated Moshi adapter maps a user with a required id and an optional avatar, name and badge,
 * and Serializable lets java.io serialization carry it.
 */
package com.cydanix.discussions.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "id")
    val id: String,
    @Json(name = "avatarUrl")
    val avatarUrl: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "badgePermission")
    val badgePermission: String?
) : Serializable
