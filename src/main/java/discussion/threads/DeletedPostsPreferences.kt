/*
 * Stores and reads, per site id, whether deleted posts are hidden.
 */
package discussion.threads

interface DeletedPostsPreferences {

    fun setHideDeletedPosts(siteId: String, hide: Boolean)

    fun getHideDeletedPosts(siteId: String): Boolean
}
