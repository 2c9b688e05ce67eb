/*
 * Returns the first interest in the session state with a topic matching this slug, or null when
 * none matches or no state is held.
 */
package com.midelin.app.interests

import com.midelin.app.interests.data.Interest
import com.midelin.app.login.di.UserSessionManager

class SlugToInterestMapper(private val userSessionManager: UserSessionManager) {
    fun map(slug: String) : Interest? {
        return userSessionManager.interestState().get()?.find { it.topics.any { it.slug == slug } }
    }
}
