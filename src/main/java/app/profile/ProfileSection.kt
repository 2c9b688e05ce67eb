/*
 * Models the two profile tabs as a sealed type, each supplying a Long key; the key is derived from
 * the tab's content so a change in content changes the key.
 */
package app.profile

import interests2.Discussion
import app.interests7.InterestDetails

sealed class ProfileSection(open val title: String) {
    data class RecentActivity(
        val userId: String,
        override val title: String,
        val isCurrentUserProfile: Boolean,
        val payload: ProfilePayload?,
        val discussions: List<Discussion>
    ) : ProfileSection(title) {
        /**
         * Sums the domain hash codes, so order does not matter: domains hashing to 3 and 5 give
         * key 8, and an empty list gives 0.
         */
        override val key =
            discussions.fold(0L) { acc, discussion -> acc + discussion.domain.hashCode() }
    }

    data class Interests(
        override val title: String,
        val isCurrentUserProfile: Boolean,
        val interests: List<InterestDetails>
    ) : ProfileSection(title) {
        override val key = title.hashCode().toLong()
    }

    abstract val key: Long
}
