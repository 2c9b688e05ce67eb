/*
 * Sign-up response payload mapping snake_case JSON keys to camelCase properties; expiresAt stays
 * an unparsed string.
 */
package com.midelin.authorization.data.api.signup

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignUpResponse(
        @Json(name = "access_token") val accessToken: String,
        @Json(name = "user_id") val userId: String,
        @Json(name = "expires_at") val expiresAt: String
)
