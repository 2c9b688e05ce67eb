/*
 * Persists, reads and observes interests through the DAO, converting with the mapper in both
 * directions. replace rewrites the stored set, while the update methods change interaction dates
 * and follow flags directly in the database. observerInterests remaps each list the DAO's Flowable
 * emits.
 */
package com.midelin.app.interests.data

import com.midelin.app.interests.data.db.InterestInsertDbModel
import com.midelin.app.interests.database.InterestDao
import io.reactivex.Flowable
import java.util.Date
import javax.inject.Inject

open class InterestStore @Inject constructor(
        private val dao: InterestDao,
        private val mapper: InterestMapper) {

    fun replace(insert: List<Interest>) {
        // Existing rows are read before the replace so that their interaction dates can be carried
        // into the new rows.
        val existingInterests = dao.getInterests().map { interest -> mapper.toInterest(interest) }

        val dbModels = insert.map {
            // An incoming interest whose id is already stored with date D is written with D; an id
            // not yet stored gets null.
            val lastInteractionDate = existingInterests.find { existing -> existing.id == it.id }?.lastInteractionDate
            val interestDbModel = mapper.toInterestDbModel(it, lastInteractionDate)
            val topics = mapper.toInterestTopicDbModel(it)
            val wikis = mapper.toInterestWikiDbModel(it)
            InterestInsertDbModel(interestDbModel, topics, wikis)
        }

        dao.replace(dbModels.toList())
    }

    open fun load(): List<Interest> {
        return dao.getInterests().map { mapper.toInterest(it) }
    }

    fun observerInterests(): Flowable<List<Interest>> {
        return dao.interestsObservable()
                .map { it.map { mapper.toInterest(it) } }
    }

    fun updateInteractionDate(interestId:String) {
        // Stamps the interest with the current device time.
        dao.updateInteractionDate(interestId, Date())
    }

    fun updateFollowState(followedIds:List<String>, unfollowedIds:List<String>) {
        dao.bulkFollowUpdate(followedIds, unfollowedIds)
    }

}
