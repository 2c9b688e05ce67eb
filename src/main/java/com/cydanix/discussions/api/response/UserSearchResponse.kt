/*
 * Wraps a user search result: the non-null users array read from JSON.
 */
package com.cydanix.discussions.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserSearchResponse(
    @Json(name = "users")
    val users: List<User>,
)
