package com.cydanix.discussions.api.dto

import java.io.Serializable
import typeutil.Json
import typeutil.JsonClass

/**
 * id and badgePermission are required; name and avatarUrl may be null or missing.
 */
@JsonClass(generateAdapter = true)
data class PostCreatorDTO(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String?,
    @Json(name = "avatarUrl") val avatarUrl: String?,
    @Json(name = "badgePermission") val badgePermission: String
) : Serializable
