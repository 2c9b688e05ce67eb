package com.midelin.app.api.interests

// Response body when following or unfollowing interests.
data class InterestsFollowResponse(
    val followedIds: List<String>,
    val unfollowedIds: List<String>
)
