/*
 * Holds the users under the JSON key "users", defaulting to an empty list.
 */
package com.cydanix.discussions.post.creation.helper

import com.squareup.moshi.Json
import com.cydanix.discussions.api.response.User

data class UserSearchResult(
    @Json(name = "users") val users: List<User> = emptyList()
)
