/*
 * Holds the domain, site and thread ids, and an optional title.
 */
package com.midelin.app.profile.activity

data class ThreadPayload(
        val domain: String,
        val siteId: String,
        val threadId: String,
        val title: String?
)
