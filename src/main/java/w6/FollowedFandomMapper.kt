/*
 * Turns Interest records into FollowedFandom values and sorts them with the chosen one first, then
 * by most recent interaction. The comparators compose: LastInteractionComparator only breaks ties
 * left by the one it wraps.
 */
package w6

import com.midelin.app.interests.data.Interest

internal class FollowedFandomMapper {

  fun mapInterests(
    list: List<Interest>,
    chosenInterestId: String?
  ): List<FollowedFandom> {
    return list
      .map { interest -> mapInterest(interest, chosenInterestId) }
      .sortedWith(LastInteractionComparator(ChosenFirstComparator()))
  }

  fun mapInterest(interest: Interest, chosenInterestId: String?): FollowedFandom {
    return FollowedFandom(
      name = interest.name,
      id = interest.id,
      image = interest.image.url,
      chosen = interest.id == chosenInterestId,
      lastInteractionTime = interest.lastInteractionDate?.time ?: -1,
      color = interest.color
    )
  }

  class ChosenFirstComparator : Comparator<FollowedFandom> {
    override fun compare(o1: FollowedFandom, o2: FollowedFandom): Int {
      // Reversed arguments put chosen first: a chosen o1 and an unchosen o2 give
      // false.compareTo(true) = -1.
      return o2.chosen.compareTo(o1.chosen)
    }
  }

  class LastInteractionComparator(private val comparator: Comparator<FollowedFandom>) :
    Comparator<FollowedFandom> {
    override fun compare(o1: FollowedFandom, o2: FollowedFandom): Int {
      val order = comparator.compare(o1, o2)

      if (order == 0) {
        // Newest first: o1 at 500 and o2 at 200 give 200.compareTo(500) = -1, so o1 sorts first.
        return o2.lastInteractionTime.compareTo(o1.lastInteractionTime)
      }
      return order
    }
  }
}
