/*
 * UserData case with required username, userId and authToken strings. Its optional expiresAt and
 * fandomSession default to null, and @JsonClass asks Moshi for a generated adapter.
 */
package com.midelin.authorization.data

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UserAuthData(
    @Json(name = "username")
    val username: String,
    @Json(name = "userId")
    val userId: String,
    @Json(name = "authToken")
    val authToken: String,
    @Json(name = "expiresAt")
    val expiresAt: String? = null,
    @Json(name = "fandomSession")
    val fandomSession: String? = null,
) : UserData()
