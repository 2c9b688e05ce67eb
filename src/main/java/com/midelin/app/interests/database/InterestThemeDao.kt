/*
 * Room access to theme rows for each interest: insert-or-replace, lookup and delete by interest
 * id, and clearing the whole table.
 */
package com.midelin.app.interests.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.midelin.app.interests.data.db.InterestThemeDbModel

@Dao
interface InterestThemeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg theme: InterestThemeDbModel)

    /**
     * Returns null when no theme row matches the given interest id.
     */
    @Query("SELECT * FROM interestTheme WHERE interestId = :interestId")
    fun getTheme(vararg interestId: String): InterestThemeDbModel?

    @Query("DELETE FROM interestTheme WHERE interestId = :interestId")
    fun delete(interestId: String)

    @Query("DELETE FROM interestTheme")
    fun clearTable()
}
