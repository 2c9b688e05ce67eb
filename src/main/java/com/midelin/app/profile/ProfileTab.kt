/*
 * Sealed tab models for the profile screen. Each carries its title plus the data its tab needs.
 * The presenter builds them in the order Interests, RecentActivity, and tab positions index that
 * order.
 */
package com.midelin.app.profile

import com.midelin.app.interest.api.InterestDetails
import com.midelin.app.profile.model.Discussion

sealed class ProfileTab(open val title: String) {

    data class Interests(
        override val title: String,
        val isCurrentUserProfile: Boolean,
        val interests: List<InterestDetails>
    ) : ProfileTab(title)

    data class RecentActivity(
        val userId: String,
        override val title: String,
        val isCurrentUserProfile: Boolean,
        val payload: ProfilePayload?,
        val discussions: List<Discussion>
    ) : ProfileTab(title)
}
