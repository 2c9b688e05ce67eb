/*
 * Holds an optional error and error_description pair, either of which may be null or absent.
 */
package com.midelin.authorization.data.api.signin

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignInErrorResponse(
  val error: String?,
  @Json(name = "error_description")
  val errorDescription: String?
)
