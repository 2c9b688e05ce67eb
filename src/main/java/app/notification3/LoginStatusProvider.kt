package app.notification3

import app.di20.ServiceProvider

/**
 * Exposes only the login check from ServiceProvider.
 */
class LoginStatusProvider(private val userSessionManager: ServiceProvider) {

    fun isLoggedIn(): Boolean {
        return userSessionManager.userService.isLoggedIn()
    }
}
