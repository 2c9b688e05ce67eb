/*
 * Declares storage for followed interests and their topic and wiki records, with two default
 * methods built on the abstract calls: insertItems replaces all stored content, and updateFollows
 * writes follow state for two id lists. Reads come back as a plain list, an Rx Flowable or a
 * coroutine Flow.
 */
package app.interest3

import app.interest.db.InterestDbModel
import app.interest.db.InterestInsertDbModel
import app.interest.db.InterestTopicDbModel
import app.interest.db.InterestWikiDbModel
import app.interest.db.InterestWithRelationsDbModel
import java.util.Date
import kotlinx.coroutines.flow.Flow
import io.reactivex.Flowable

interface FollowStore {

    fun getFollowedIds(): List<String>

    /**
     * Clears first, so afterwards the store holds only the given list, and an empty list leaves it
     * empty. Each entry's interest is written before its topics and wikis.
     */
    fun insertItems(itemsToInsert: List<InterestInsertDbModel>) {
        this.clear()

        itemsToInsert.forEach { insert ->
            insertInterests(insert.interestDbModel)
            insertTopics(*insert.topicDbModel.toTypedArray())
            insertWikis(*insert.wikiDbModel.toTypedArray())
        }
    }

    fun updateFollows(followedIds: List<String>, unfollowedIds: List<String>) {
        // Every followed id in one call shares this single timestamp, while unfollowed ids get
        // null; unfollowed ids are written after followed ones.
        val lastUpdated = Date()
        // Follow state 1 marks a followed interest, 0 an unfollowed one
        followedIds.forEach { setFollowState(it, 1, lastUpdated) }
        unfollowedIds.forEach { setFollowState(it, 0, null) }
    }

    fun getFollowedInterests(): List<InterestWithRelationsDbModel>

    fun observeFollowedInterests(): Flowable<List<InterestWithRelationsDbModel>>

    fun observeFollowedIds(): Flow<List<String>>

    fun clear()

    fun insertTopics(vararg topics: InterestTopicDbModel)

    fun insertWikis(vararg wiki: InterestWikiDbModel)

    fun insertInterests(vararg interests: InterestDbModel)

    fun setFollowState(interestId: String, followState: Int, lastUpdated: Date?)

    fun setLastUpdated(interestId: String, lastUpdated: Date)
}
