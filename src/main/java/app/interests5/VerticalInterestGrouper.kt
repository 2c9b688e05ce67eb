/*
 * Groups interest view models under verticals by matching slug, drops verticals with no interests,
 * and orders the groups by vertical position. groupingFunction wraps groupByVertical as an RxJava
 * BiFunction so it can combine a verticals source with an interests source.
 */
package app.interests5

import com.midelin.app.interests.data.Vertical
import app.verticals.VerticalInterests
import interests.model.InterestViewModel
import io.reactivex.functions.BiFunction

class VerticalInterestGrouper {

    fun groupingFunction(): BiFunction<List<Vertical>, List<InterestViewModel>, List<VerticalInterests>> {
        return BiFunction { verticals, interests -> groupByVertical(verticals, interests) }
    }

    fun groupByVertical(verticals: List<Vertical>, interests: List<InterestViewModel>):
            List<VerticalInterests> {
        // Example: verticals a (position 2), b (1) and c (3), with interests only in a and b, give
        // [b, a]. An interest whose slug matches no vertical is left out.
        return verticals
            .map { vertical ->
                val verticalInterests = interests.filter { vertical.slug == it.verticalSlug }
                if (verticalInterests.isNotEmpty())
                    Pair(vertical, verticalInterests)
                else
                    null

            }.filterNotNull()
            .map { (vertical, interests) -> VerticalInterests(vertical, interests) }
            .sortedWith(TitleComparator())
    }

    /**
     * Ascending position. sortedWith is stable, so ties keep the verticals' input order.
     */
    class TitleComparator : Comparator<VerticalInterests> {

        override fun compare(one: VerticalInterests, two: VerticalInterests): Int {
            return one.vertical.position.compareTo(two.vertical.position)
        }
    }
}
