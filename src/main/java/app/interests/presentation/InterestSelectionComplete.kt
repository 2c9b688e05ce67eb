package app.interests.presentation

/**
 * Signals the user has finished interest selection.
 *
 * @property interestCount The total number of selected interests.
 */
data class InterestSelectionComplete(
    val interestCount: Int
) : InterestEvent()
