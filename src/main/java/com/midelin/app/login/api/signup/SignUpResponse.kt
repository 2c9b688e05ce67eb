/*
 * Successful sign-up payload. The Json annotations map snake_case keys such as access_token onto
 * camelCase properties.
 */
package com.midelin.app.login.api.signup

import com.squareup.moshi.Json

data class SignUpResponse(

    @Json(name = "access_token")
    val accessToken: String,

    @Json(name = "user_id")
    val userId: String,

    @Json(name = "expires_at")
    val expiresAt: String
)
