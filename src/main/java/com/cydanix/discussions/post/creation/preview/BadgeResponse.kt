package com.cydanix.discussions.post.creation.preview

/**
 * Result of a badge lookup: a resource id to display, or Empty.
 */
sealed class BadgeResponse {
    data class Resource(
            val resourceId: Int
    ) : BadgeResponse()
    object Empty : BadgeResponse()
}
