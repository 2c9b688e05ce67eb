/*
 * Holds sign-up form values, all as strings, including birthdate and the marketing-allowed flag.
 */
package com.midelin.app.login.api.signup

data class RegistrationData(
        val birthdate: String,
        val username: String,
        val password: String,
        val email: String,
        val registrationWikiaId: String,
        val langCode: String,
        val marketingAllowed: String
)
