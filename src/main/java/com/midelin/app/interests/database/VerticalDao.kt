/*
 * Room access to the vertical table, with a replace that swaps out its whole contents.
 */
package com.midelin.app.interests.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.midelin.app.interests.data.db.VerticalDbModel

@Dao
interface VerticalDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg verticals: VerticalDbModel)

    @Query("SELECT * FROM vertical")
    fun getVerticals(): List<VerticalDbModel>

    @Query("DELETE FROM vertical")
    fun clearTable()

    @Transaction
    fun replace(itemsToInsert: List<VerticalDbModel>) {
        // Clearing and then inserting in one transaction means a failed insert rolls back the
        // delete.
        clearTable()
        insert(*itemsToInsert.toTypedArray())
    }
}
