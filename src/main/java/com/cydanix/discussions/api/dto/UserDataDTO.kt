/*
 * Holds a user's per-item state: two required flags plus an optional list of permission strings.
 * Each can* property is derived from that list on every read rather than stored.
 */
package com.cydanix.discussions.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class UserDataDTO(
    @Json(name = "hasUpvoted")
    val hasUpvoted: Boolean,
    @Json(name = "hasReported")
    val hasReported: Boolean,
    @Json(name = "permissions")
    val permissions: List<String>?
) : Serializable {

    /**
     * True only if the list contains this exact string, and a null list gives false; for example,
     * ["canEdit"] makes canEdit true and canDelete false.
     */
    val canDelete: Boolean
        get() = permissions?.contains("canDelete") ?: false

    val canEdit: Boolean
        get() = permissions?.contains("canEdit") ?: false

    val canLock: Boolean
        get() = permissions?.contains("canLock") ?: false

    val canUnlock: Boolean
        get() = permissions?.contains("canUnlock") ?: false

    val canUndelete: Boolean
        get() = permissions?.contains("canUndelete") ?: false

    val canModerate: Boolean
        get() = permissions?.contains("canModerate") ?: false

    val canMove: Boolean
        get() = permissions?.contains("canMove") ?: false

    companion object
}
