/*
 * Identifies a discussion by interest id and site id.
 */
package com.midelin.app.profile.activity

data class DiscussionPayload(
    val interestId: String,
    val siteId: String
)
