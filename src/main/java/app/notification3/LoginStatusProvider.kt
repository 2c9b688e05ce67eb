package app.notification3

import app.di20.ServiceProvider

/**
 * Exposes only the login check from ServiceProvider: a signed-in user past onboarding counts as
 * logged in (the onboarding preferences answer false for a signed-out user).
 */
class LoginStatusProvider(private val userSessionManager: ServiceProvider) {

    fun isLoggedIn(): Boolean {
        return userSessionManager.onboardingPreferences.isOnboardingPresented()
    }
}
