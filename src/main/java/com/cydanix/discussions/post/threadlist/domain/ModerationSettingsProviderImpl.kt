/*
 * Keeps the hide-deleted-posts flag in SharedPreferences, with one key for each site id.
 */
package com.cydanix.discussions.post.threadlist.domain

import android.content.SharedPreferences

class ModerationSettingsProviderImpl(
        private val sharedPreferences: SharedPreferences
) : ModerationSettingsProvider {

    private companion object {
        /**
         * The %s takes the site id, so siteId "42" maps to key
         * "shouldHideDeletedPostsForSiteId:42".
         */
        const val KEY_SHOULD_HIDE_DELETED_POSTS: String = "shouldHideDeletedPostsForSiteId:%s"
    }

    override fun shouldHideDeletedPosts(siteId: String): Boolean {
        val preferenceKey = KEY_SHOULD_HIDE_DELETED_POSTS.format(siteId)
        // A site with no saved value reads as false.
        return sharedPreferences.getBoolean(preferenceKey, false)
    }

    override fun saveShouldHideDeletedPosts(siteId: String, shouldHide: Boolean) {
        val preferenceKey = KEY_SHOULD_HIDE_DELETED_POSTS.format(siteId)
        sharedPreferences.edit()
                .putBoolean(preferenceKey, shouldHide)
                .apply()
    }

}
