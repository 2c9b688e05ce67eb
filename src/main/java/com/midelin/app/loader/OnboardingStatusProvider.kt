/*
 * Records per user whether onboarding was shown, in SharedPreferences under a key built from the
 * user id. Users that are not UserAuthData always read false and are never written.
 */
package com.midelin.app.loader

import android.content.SharedPreferences

import com.midelin.app.login.UserAuthData
import com.midelin.app.login.UserData

open class OnboardingStatusProvider(private val userData: UserData, private val sharedPreferences: SharedPreferences) {

    open fun wasOnboardingPresented(): Boolean {
        return if (userData is UserAuthData) {
            sharedPreferences.getBoolean(String.format(ONBOARDING_PRESENTED_KEY, userData.userId), false)
        } else {
            false
        }
    }

    fun markOnboardingAsPresented() {
        if (userData is UserAuthData) {
            sharedPreferences.edit().putBoolean(String.format(ONBOARDING_PRESENTED_KEY, userData.userId), true).apply()
        }
    }

    private companion object {
        /**
         * For user id 42, the key becomes 42_onboarding_presented.
         */
        const val ONBOARDING_PRESENTED_KEY = "%s_onboarding_presented"
    }

}
