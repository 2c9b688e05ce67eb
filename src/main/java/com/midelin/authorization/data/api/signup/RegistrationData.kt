/*
 * Holds the seven sign-up fields as non-null strings whose JSON keys equal the property names.
 * Even birthdate and marketingAllowed are plain strings rather than date or boolean types.
 */
package com.midelin.authorization.data.api.signup

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegistrationData(
        @Json(name = "birthdate") val birthdate: String,
        @Json(name = "username") val username: String,
        @Json(name = "password") val password: String,
        @Json(name = "email") val email: String,
        @Json(name = "registrationWikiaId") val registrationWikiaId: String,
        @Json(name = "langCode") val langCode: String,
        @Json(name = "marketingAllowed") val marketingAllowed: String
)
