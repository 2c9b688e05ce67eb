/*
 * Keeps the deleted-posts flag in SharedPreferences under one key per site, built by putting the
 * site id into a fixed key pattern.
 */
package discussion.threads

import android.content.SharedPreferences

class SharedPreferencesDeletedPostsStore(
    private val sharedPreferences: SharedPreferences
) : DeletedPostsPreferences {

    override fun setHideDeletedPosts(siteId: String, hide: Boolean) {
        val key = DELETED_KEY.format(siteId)
        sharedPreferences.edit().putBoolean(key, hide).apply()
    }

    override fun getHideDeletedPosts(siteId: String): Boolean {
        val key = DELETED_KEY.format(siteId)
        // A site with no stored value reads as false.
        return sharedPreferences.getBoolean(key, false)
    }

    private companion object {
        private const val DELETED_KEY = "shouldHideDeletedPostsForSiteId:%s"
    }
}
