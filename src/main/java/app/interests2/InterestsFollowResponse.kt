/*
 * Holds the interest IDs reported as followed and as unfollowed.
 */
package app.interests2

data class InterestsFollowResponse(
    val followedIds: List<String>,
    val unfollowedIds: List<String>
)
