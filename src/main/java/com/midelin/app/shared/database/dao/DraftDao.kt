/*
 * Room access to the draft table. It offers a stream of all drafts, a stream of one site's drafts
 * ordered newest first, a synchronous lookup by id, and insert and delete.
 */
package com.midelin.app.shared.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.midelin.app.shared.database.dto.DraftDbModel
import io.reactivex.Flowable
import io.reactivex.Observable

@Dao
interface DraftDao {

    @Query("SELECT * FROM draft")
    fun getDraftsObservable(): Flowable<List<DraftDbModel>>

    /**
     * Runs synchronously and returns an empty list when no draft has that id.
     */
    @Query("SELECT * FROM draft WHERE id == :id")
    fun getDraft(id: Long): List<DraftDbModel>

    @Query("SELECT * FROM draft WHERE siteId == :siteId ORDER BY lastChange DESC")
    fun getDraftsObservable(siteId: String): Observable<List<DraftDbModel>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(draft: DraftDbModel): Long

    @Query("DELETE FROM draft WHERE id == :id")
    fun delete(id: Long)

    @Query("DELETE FROM draft")
    fun clearTable()
}
