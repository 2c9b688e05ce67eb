/*
 * Enumerates badge kinds, and AvatarResourceProvider maps each one to a drawable.
 */
package com.cydanix.discussions.data

enum class Badge {
    STAFF,
    HELPER,
    ADMIN,
    DISCUSSIONS_MODERATOR,
    VSTF,
    GLOBAL_MODERATOR
}
