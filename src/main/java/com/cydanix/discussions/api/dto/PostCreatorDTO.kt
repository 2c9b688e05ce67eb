/*
 * Describes a post's author as read from JSON. The id and badgePermission are required, name and
 * avatarUrl may be null, and the class is Serializable.
 */
package com.cydanix.discussions.api.dto

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostCreatorDTO(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String?,
    @Json(name = "avatarUrl") val avatarUrl: String?,
    @Json(name = "badgePermission") val badgePermission: String
) : Serializable
