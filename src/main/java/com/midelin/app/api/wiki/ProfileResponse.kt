package com.midelin.app.api.wiki

import com.midelin.app.api.interests.InterestDetailsResponse
import com.squareup.moshi.Json

/**
 * The body of `profile/me` and `profile/user/{userId}`: the user's name, bio, avatar and the
 * interests they follow.
 */
data class ProfileResponse(
  @Json(name = "username") val username: String,
  @Json(name = "bio") val bio: String?,
  @Json(name = "avatarUrl") val avatarUrl: String?,
  @Json(name = "interests") val interests: List<InterestDetailsResponse>
)
