/*
 * Holds the expires_at value from a token refresh response as a raw String.
 */
package com.midelin.app.login.api.model

import com.squareup.moshi.Json

data class RefreshTokenResponse(
    @Json(name = "expires_at")
    val expiresAt: String
)
