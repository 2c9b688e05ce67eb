/*
 * Gives the post list title for a site; overrideTitle is always true, so this title always
 * replaces the default one.
 */
package com.midelin.app.discussion

import app.di20.ServiceProvider
import com.cydanix.commons.extensions.nullToEmpty
import com.cydanix.discussions.post.postlist.PostListTitleProvider

class FandomPostListTitleProvider(
    private val userSessionManager: ServiceProvider
) : PostListTitleProvider {

    override fun overrideTitle(): Boolean {
        return true
    }

    override fun getTitle(siteId: String): String {
        // Takes the first interest that has a wiki whose id equals siteId; no interests or no
        // match yields a null name passed to nullToEmpty.
        return userSessionManager.interestRepository
            .getAllInterests()
            ?.firstOrNull { it.wikis.any { wiki -> wiki.id == siteId } }
            ?.name
            .nullToEmpty()
    }
}
