/*
 * A user's name, optional bio and avatar, and interests, made Java-serializable as a whole.
 */
package com.midelin.app.profile

import com.midelin.app.interest.api.InterestDetails
import java.io.Serializable

data class UserProfile(
    val username: String,
    val bio: String?,
    val avatarUrl: String?,
    val interests: List<InterestDetails>
) : Serializable
