/*
 * Orders interest view models by comparing their names with compareValues.
 */
package app.interests

import interests2.InterestViewModel

class InterestOrderComparator<T> : Comparator<InterestViewModel> {
    override fun compare(o1: InterestViewModel, o2: InterestViewModel) = compareValues(o1.name, o2.name)
}
