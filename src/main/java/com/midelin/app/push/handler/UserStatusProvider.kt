/*
 * Allows messages to the user only after onboarding has been presented, as reported by the
 * session's onboarding status provider.
 */
package com.midelin.app.push.handler

import com.midelin.app.login.di.UserSessionManager
import javax.inject.Inject

class UserStatusProvider @Inject constructor(
    private val userSessionManager: UserSessionManager
) {

    fun canDisplayMessageToUser(): Boolean {
        val provider = userSessionManager.onboardingStatusProvider()
        return provider.wasOnboardingPresented()
    }
}
