/*
 * Translates badge name strings into UserBadge values; a name not in the map gives null from get.
 */
package com.cydanix.discussions.data

object BadgeMapping {
    val BADGES_BY_NAME = mapOf(
            "badge:staff" to UserBadge.STAFF,
            "badge:helper" to UserBadge.HELPER,
            "badge:sysop" to UserBadge.ADMIN,
            "badge:threadmoderator" to UserBadge.DISCUSSIONS_MODERATOR,
            "badge:vstf" to UserBadge.VSTF,
            "badge:global-discussions-moderator" to UserBadge.GLOBAL_MODERATOR
    )
}
