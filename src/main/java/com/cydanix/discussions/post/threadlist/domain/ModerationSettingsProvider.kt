/*
 * Reads and stores, for each site id, whether deleted posts should be hidden.
 */
package com.cydanix.discussions.post.threadlist.domain

interface ModerationSettingsProvider {
    fun shouldHideDeletedPosts(siteId: String): Boolean

    fun saveShouldHideDeletedPosts(siteId: String, shouldHide: Boolean)
}
