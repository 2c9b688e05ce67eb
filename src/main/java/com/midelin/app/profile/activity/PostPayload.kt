/*
 * Bundles domain, site, thread and post identifiers into one value-compared record.
 */
package com.midelin.app.profile.activity

data class PostPayload(
    val domain: String,
    val siteId: String,
    val threadId: String,
    val postId: String,
)
