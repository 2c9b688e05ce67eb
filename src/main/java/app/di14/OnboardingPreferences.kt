/*
 * Stores, in SharedPreferences, whether onboarding has been presented to the current user, with
 * one flag per user id. Both methods act only when the current user data is UserAuthData;
 * otherwise marking does nothing and the check returns false.
 */
package app.di14

import android.content.SharedPreferences
import app.auth.UserDataProvider
import com.midelin.authorization.data.UserAuthData

open class OnboardingPreferences(private val provider: UserDataProvider,
                                 private val sharedPreferences: SharedPreferences) {

    fun markOnboardingPresented() {
        when (val userData = provider.currentUserData()) {
            is UserAuthData -> {
                // For example, user id 42 gives the key "42_onboarding_presented".
                val key = String.format(USER_ONBOARDING_PRESENTED_TEMPLATE, userData.userId)
                // apply updates the in-memory preferences at once and writes them to disk
                // asynchronously.
                sharedPreferences.edit()
                        .putBoolean(key, true)
                        .apply()
            }
            else -> {}
        }

    }

    open fun isOnboardingPresented(): Boolean {
        return when (val userData = provider.currentUserData()) {
            is UserAuthData -> {
                val key = String.format(USER_ONBOARDING_PRESENTED_TEMPLATE, userData.userId)
                // A user whose flag was never marked reads as false.
                sharedPreferences.getBoolean(key, false)
            }
            else -> false
        }
    }

    private companion object {
        const val USER_ONBOARDING_PRESENTED_TEMPLATE = "%s_onboarding_presented"
    }


}
