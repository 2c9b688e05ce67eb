/*
 * Room access to the interests table and its topic and wiki rows, offered both as one-shot reads
 * and as Flowable streams that Room re-emits when the table changes. Batch writes go through the
 * default-method helpers, which call the generated single-row inserts and updates inside one
 * transaction, so a batch commits or rolls back as a whole.
 */
package com.midelin.app.interests.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.midelin.app.interests.data.db.InterestDbModel
import com.midelin.app.interests.data.db.InterestInsertDbModel
import com.midelin.app.interests.data.db.InterestTopicDbModel
import com.midelin.app.interests.data.db.InterestWikiDbModel
import com.midelin.app.interests.data.db.InterestWithRelationsDbModel
import io.reactivex.Flowable
import java.util.Date

@Dao
interface InterestDao {
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg interests: InterestDbModel)

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg wiki: InterestWikiDbModel)

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg topic: InterestTopicDbModel)

    /**
     * Rows with last_opened set sort first, newest opened first, because IS NULL yields 0 before
     * 1. Ties then put followed rows first, then the latest interaction.
     */
    @Transaction
    @Query("SELECT * FROM interests ORDER BY last_opened IS NULL, last_opened DESC, followed DESC, last_interaction DESC")
    fun getInterests(): List<InterestWithRelationsDbModel>

    @Transaction
    @Query("SELECT * FROM interests WHERE id = :id")
    fun getInterest(id: String): InterestWithRelationsDbModel?

    @Transaction
    @Query("UPDATE interests SET followed = :isFollowed, last_follow = :date WHERE id = :id")
    fun updateFollowState(id: String, isFollowed: Int, date: Date?)

    @Transaction
    @Query("UPDATE interests SET last_interaction = :date WHERE id = :interestId")
    fun updateInteractionDate(interestId: String, date: Date)

    /**
     * An interest counts here once it is followed, interacted with, or opened.
     */
    @Transaction
    @Query("SELECT id FROM interests WHERE followed = 1 OR last_interaction IS NOT NULL OR last_opened IS NOT NULL")
    fun followedInterestIds(): List<String>

    @Transaction
    @Query("SELECT * FROM interests ORDER BY last_opened IS NULL, last_opened DESC, followed DESC, last_interaction DESC")
    fun interestsObservable(): Flowable<List<InterestWithRelationsDbModel>>

    @Transaction
    @Query("SELECT id FROM interests WHERE followed = 1 OR last_interaction IS NOT NULL OR last_opened IS NOT NULL")
    fun followedInterestIdsObservable(): Flowable<List<String>>

    @Transaction
    @Query("DELETE FROM interests")
    fun clearTable()

    @Transaction
    fun insert(itemsToInsert: List<InterestInsertDbModel>) {
        // Each interest row is written before its topics and wikis. REPLACE overwrites any
        // existing row with the same key.
        itemsToInsert.forEach { item ->
            insert(item.interestDbModel)
            insert(*item.topicDbModel.toTypedArray())
            insert(*item.wikiDbModel.toTypedArray())
        }
    }

    @Transaction
    fun replace(itemsToInsert: List<InterestInsertDbModel>) {
        // Only the interests table is emptied here. The delete and the inserts commit together.
        clearTable()
        insert(itemsToInsert)
    }

    @Transaction
    fun bulkFollowUpdate(followedIds: List<String>, unfollowedIds: List<String>) {
        // One timestamp is shared by every follow in the batch.
        val now = Date()
        followedIds.forEach {
            updateFollowState(it, 1, now)
        }
        // This loop runs second, so an id that appears in both lists ends up unfollowed with a
        // null last_follow.
        unfollowedIds.forEach {
            updateFollowState(it, 0, null)
        }
    }
}
