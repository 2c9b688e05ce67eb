package com.cydanix.discussions.data.permission

import com.squareup.moshi.Json

/**
 * Holds one user's block state and permissions on one wiki; the Kotlin property isBlocked is read
 * from the JSON key userIsBlocked, and the three block details may be null.
 */
data class UserPermissions(
    @Json(name = "userId")
    val userId: String,
    @Json(name = "wikiId")
    val wikiId: String,
    @Json(name = "userIsBlocked")
    val isBlocked: Boolean,
    @Json(name = "blockReason")
    val blockReason: String?,
    @Json(name = "blockedBy")
    val blockedBy: String?,
    @Json(name = "blockExpiry")
    val blockExpiry: Long?,
    @Json(name = "permissions")
    val permissions: Map<String, List<String>>
)
