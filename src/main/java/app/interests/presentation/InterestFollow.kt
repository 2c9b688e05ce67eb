/*
 * Event for a followed interest, with its list position and source.
 */
package app.interests.presentation

data class InterestFollow(
    val interestId: String,
    val interestPosition: Int,
    val sourceComponent: InterestSource
) : InterestEvent()
