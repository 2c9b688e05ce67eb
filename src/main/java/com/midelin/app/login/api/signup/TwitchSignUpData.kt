/*
 * Pairs a Twitch identity token with the registration details used for sign-up.
 */
package com.midelin.app.login.api.signup

data class TwitchSignUpData(val idToken: String, val registrationData: RegistrationData)
