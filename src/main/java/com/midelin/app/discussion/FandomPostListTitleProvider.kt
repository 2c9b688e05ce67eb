package com.midelin.app.discussion

import com.midelin.app.login.di.UserSessionManager
import com.cydanix.commons.extensions.nullToEmpty
import com.cydanix.discussions.post.postlist.PostListTitleProvider

class FandomPostListTitleProvider(
    private val userSessionManager: UserSessionManager
) : PostListTitleProvider {

    override fun overrideTitle(): Boolean {
        return true
    }

    /**
     * Name of the first interest whose wikis contain siteId. Empty string when the state is null
     * or nothing matches.
     */
    override fun getTitle(siteId: String): String {
        return userSessionManager.interestState()
            .get()
            ?.firstOrNull { it.wikis.any { wiki -> wiki.id == siteId } }
            ?.name
            .nullToEmpty()
    }
}
