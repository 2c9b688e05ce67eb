/*
 * Returns the current user data synchronously by blocking until the repository's subject emits a
 * value.
 */
package app.auth

import app.session.UserSessionRepository
import com.midelin.authorization.data.UserData

class UserDataProvider(private val loginStateManager: UserSessionRepository) {
    fun currentUserData(): UserData {
        return loginStateManager.getUserDataSubject().blockingFirst()
    }
}
