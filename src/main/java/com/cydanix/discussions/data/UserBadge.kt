/*
 * Badge kinds a user can hold; BadgeMapping maps badge name strings onto them.
 */
package com.cydanix.discussions.data

enum class UserBadge {
    STAFF,
    HELPER,
    ADMIN,
    DISCUSSIONS_MODERATOR,
    VSTF,
    GLOBAL_MODERATOR,
}
