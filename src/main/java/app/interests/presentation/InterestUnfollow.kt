/*
 * Event for an unfollowed interest, with its list position and source.
 */
package app.interests.presentation

data class InterestUnfollow(
    val interestId: String,
    val interestPosition: Int,
    val sourceComponent: InterestSource
) : InterestEvent()
