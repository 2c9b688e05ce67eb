/*
 * Moshi-mapped sign-in error body; either field may be absent.
 */
package com.midelin.app.login.api.signin

import com.squareup.moshi.Json

data class SignInErrorResponse(
    val error: String?,
    @Json(name = "error_description") val errorDescription: String?
)
