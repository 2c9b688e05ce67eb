/*
 * Successful sign-in body with snake_case JSON keys; token, user id and expiry stay strings.
 */
package com.midelin.app.login.api.signin

import com.squareup.moshi.Json

data class SignInResponse(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "user_id") val userId: String,
    @Json(name = "expires_at") val expiresAt: String
)
