/*
 * Bridges the app's login state to the discussions module's user interfaces. Each getter reads the
 * current value by blocking on the first emission of the login observables, so a call waits until
 * they emit. The user id and username fall back to an empty string when the state is not
 * UserAuthData.
 */
package com.midelin.app.discussion

import com.midelin.app.login.UserAuthData
import com.midelin.app.login.manager.LoginStateManager
import com.midelin.app.login.manager.SignOutManager
import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.extensions.nullToEmpty
import com.cydanix.discussions.user.DiscussionUserProvider
import com.cydanix.discussions.user.UserStateAdapter

class DiscussionUserAdapter(
        private val loginStateManager: LoginStateManager,
        private val signOutManager: SignOutManager
) : UserStateAdapter, DiscussionUserProvider {

    override fun isLoggedIn(): Boolean {
        return loginStateManager.isSignedIn.blockingFirst()
    }

    override fun getUserId(): String {
        val userData = loginStateManager.userStateObserver().blockingFirst()
        if (userData is UserAuthData) {
            return userData.userId
        }
        return String.EMPTY
    }

    override fun getUsername(): String {
        val userData = loginStateManager.userStateObserver().blockingFirst()
        if (userData is UserAuthData) {
            return userData.username
        }
        return String.EMPTY
    }

    override fun getAvatarUrl(): String {
        return nullToEmpty(loginStateManager.userAttributes?.avatarUrl)
    }

    override fun logout() {
        // Sign-out is started and left to run; its result and any error are not observed here.
        signOutManager.signOut().subscribe()
    }
}
