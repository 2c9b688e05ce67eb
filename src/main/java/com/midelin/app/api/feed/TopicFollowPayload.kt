/*
 * Request body naming topic slugs to follow and to unfollow.
 */
package com.midelin.app.api.feed

data class TopicFollowPayload(
    val addSlugs: List<String>,
    val removeSlugs: List<String>
)
