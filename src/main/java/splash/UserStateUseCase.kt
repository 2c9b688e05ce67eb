package splash

import app.session.UserSessionRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart

/**
 * Use case that retrieves the current user state from the [UserSessionRepository].
 *
 * @param loginStateManager required [UserSessionRepository] for checking login state.
 * @param delay duration in milliseconds to wait before the first value is taken.
 */
class UserStateUseCase(
    private val loginStateManager: UserSessionRepository,
    private val delay: Long = 250
) {

    /**
     * Waits for [delay] and then returns the first value telling whether the user is logged in or not.
     */
    suspend fun isUserSignedIn(): Boolean = loginStateManager.observeIsAuthenticated().asFlow()
        .onStart { delay(delay) }
        .first()
}
