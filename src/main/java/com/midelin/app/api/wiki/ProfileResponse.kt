package com.midelin.app.api.wiki

import com.midelin.app.api.interests.InterestDetailsResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A user's public profile: name, bio, avatar and the interests the user follows. */
@JsonClass(generateAdapter = true)
data class ProfileResponse(
    @Json(name = "username") val username: String,
    @Json(name = "bio") val bio: String,
    @Json(name = "avatarUrl") val avatarUrl: String,
    @Json(name = "interests") val interests: List<InterestDetailsResponse>
)
