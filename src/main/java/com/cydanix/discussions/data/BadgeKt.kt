package com.cydanix.discussions.data

/**
 * Looks up a Badge by its string key; a key absent from the map gives null from get.
 */
val BADGES_MAP = mapOf(
    "badge:staff" to Badge.STAFF,
    "badge:helper" to Badge.HELPER,
    "badge:sysop" to Badge.ADMIN,
    "badge:threadmoderator" to Badge.DISCUSSIONS_MODERATOR,
    "badge:vstf" to Badge.VSTF,
    "badge:global-discussions-moderator" to Badge.GLOBAL_MODERATOR
)
