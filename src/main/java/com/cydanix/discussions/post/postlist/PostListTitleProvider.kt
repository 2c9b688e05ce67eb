/*
 * Gives a title for a site id, plus an override flag.
 */
package com.cydanix.discussions.post.postlist

interface PostListTitleProvider {
    fun getTitle(siteId: String): String
    fun overrideTitle(): Boolean
}
