/*
 * Request body pairing a Google ID token with the registration fields, serialized through Moshi.
 */
package com.midelin.authorization.data.api.signup

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoogleSignUpData(
        @Json(name = "idToken") val idToken: String,
        @Json(name = "registrationData") val registrationData: RegistrationData
) {
}
