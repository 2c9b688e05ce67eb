/*
 * Pairs one vertical with the interest view models whose slug matches it.
 */
package app.verticals

import com.midelin.app.interests.data.Vertical
import interests.model.InterestViewModel

data class VerticalInterests(
    val vertical: Vertical,
    val interests: List<InterestViewModel>
)
