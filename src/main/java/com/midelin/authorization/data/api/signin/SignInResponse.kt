/*
 * Holds three required strings, accessToken, userId and expiresAt, mapped to access_token, user_id
 * and expires_at.
 */
package com.midelin.authorization.data.api.signin

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignInResponse(
  @Json(name = "access_token")
  val accessToken: String,
  @Json(name = "user_id")
  val userId: String,
  @Json(name = "expires_at")
  val expiresAt: String
)
