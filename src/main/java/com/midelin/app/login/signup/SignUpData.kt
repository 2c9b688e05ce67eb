/*
 * Bundles the string values of a sign-up request, where only langCode has a default, "en".
 */
package com.midelin.app.login.signup

data class SignUpData (
    val username: String,
    val password: String,
    val email: String,
    val birthdate: String,
    val langCode: String = "en",
    val registrationWikiaId: String,
    val marketingAllowed: String
)
