/*
 * Sign-up request body of seven strings, each sent under a JSON key of its own name; only langCode
 * has a default, en, which applies when it is omitted.
 */
package com.midelin.authorization.data.signup

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignUpData(
    @Json(name = "username")
    val username: String,
    @Json(name = "password")
    val password: String,
    @Json(name = "email")
    val email: String,
    @Json(name = "birthdate")
    val birthdate: String,
    @Json(name = "langCode")
    val langCode: String = "en",
    @Json(name = "registrationWikiaId")
    val registrationWikiaId: String,
    @Json(name = "marketingAllowed")
    val marketingAllowed: String
)
