/*
 * Pairs a Google ID token with the user's registration fields.
 */
package com.midelin.app.login.api.signup

data class GoogleSignUpData(
        val idToken: String,
        val registrationData: RegistrationData
)
