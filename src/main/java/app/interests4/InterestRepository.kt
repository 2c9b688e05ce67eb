/*
 * Reads and writes followed interests through FollowStore, converting rows with InterestMapper.
 * saveInterests reads the stored interests first, so an interest already stored keeps its recorded
 * last interaction date rather than whatever the incoming object carries.
 */
package app.interests4

import app.interest.db.InterestInsertDbModel
import app.interest3.FollowStore
import com.midelin.app.interests.data.Interest
import java.util.Date

open class InterestRepository(
  private val dao: FollowStore,
  private val mapper: InterestMapper
) {

  open fun getAllInterests(): List<Interest> {
    return dao.getFollowedInterests().map { mapper.toInterest(it) }
  }

  /**
   * Each list the store emits is mapped element by element, so subscribers receive a new domain
   * list per emission.
   */
  fun observerInterests(): io.reactivex.Flowable<List<Interest>> {
    val items = dao.observeFollowedInterests()
    return items.map { it.map(mapper::toInterest) }
  }

  fun saveInterests(insert: List<Interest>) {
    val currentInterests = dao.getFollowedInterests().map { mapper.toInterest(it) }

    // The date is found by a linear search of current interests for the same id; an interest not
    // yet stored gets a null date.
    val interestsToInsert = insert.map { interest ->
      val lastInteractionDate =
        currentInterests.firstOrNull { it.id == interest.id }?.lastInteractionDate

      InterestInsertDbModel(
        mapper.toEntity(interest, lastInteractionDate),
        mapper.toTopicEntities(interest),
        mapper.toWikiEntities(interest)
      )
    }.toList()
    dao.insertItems(interestsToInsert)
  }

  fun updateFollowed(followedIds: List<String>, unfollowedIds: List<String>) {
    dao.updateFollows(followedIds, unfollowedIds)
  }

  /**
   * Stamps the interest with the current time.
   */
  fun touchInterest(interestId: String) {
    val now = Date()
    setLastInteractionDate(interestId, now)
  }

  fun setLastInteractionDate(interestId: String, date: Date) {
    dao.setLastUpdated(interestId, date)
  }
}
