/*
 * Bridges the session repository to the discussions module's user interfaces and answers identity
 * and login queries synchronously.
 */
package app.bindings

import com.midelin.authorization.data.UserAuthData
import com.cydanix.discussions.user.DiscussionUserProvider
import com.cydanix.discussions.user.UserStateAdapter
import app.session.UserSessionRepository
import app.ui.extensions.empty
import app.ui.extensions.orEmpty
import app.logout.SignOutTask

class UserSessionAdapter(
    private val loginStateManager: UserSessionRepository,
    private val signOutManager: SignOutTask,
) : UserStateAdapter,
    DiscussionUserProvider {
    /**
     * blockingFirst waits on the calling thread for the first value. Any value that is not
     * UserAuthData yields an empty id, and getUsername follows the same rule.
     */
    override fun getUserId() = loginStateManager.getUserDataSubject().blockingFirst().let { if (it is UserAuthData) it.userId else String.empty }

    override fun getUsername(): String = loginStateManager.getUserDataSubject().blockingFirst().let { if (it is UserAuthData) it.username else String.empty }

    override fun getAvatarUrl(): String = loginStateManager.loadUserAttributes()?.avatarUrl.orEmpty()

    override fun isUserLoggedIn(): Boolean = isSignedInBlocking()

    override fun isLoggedIn(): Boolean = isSignedInBlocking()

    /**
     * Both login checks share this blocking read of the first authentication state.
     */
    fun isSignedInBlocking(): Boolean = loginStateManager.observeIsAuthenticated().blockingFirst()

    override fun logout() {
        // The sign-out stream is subscribed here, and its emissions are ignored.
        signOutManager.signOut().subscribe()
    }
}
