/*
 * Pairs one vertical with a list of interest view models as a single value.
 */
package app.verticals

import com.midelin.app.interests.data.Vertical
import interests.model.InterestViewModel

data class VerticalInterests(val vertical: Vertical, val interests: List<InterestViewModel>)
