/*
 * Room access to the bookmark table. Its Observable reads emit again whenever the table changes;
 * inserts and deletes are keyed by URL.
 */
package com.midelin.app.shared.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.midelin.app.shared.database.dto.BookmarkDbModel
import io.reactivex.Observable

@Dao
interface BookmarkDao {

    @Query("SELECT * FROM bookmark ORDER BY saveDate DESC")
    fun getBookmarksObservable(): Observable<List<BookmarkDbModel>>

    @Query("SELECT count(id) FROM bookmark")
    fun getBookmarksCountObservable(): Observable<Int>

    /**
     * Returns an empty list when the URL is not bookmarked, and at most one row otherwise, since
     * url is the primary key.
     */
    @Query("SELECT * FROM bookmark WHERE url == :url")
    fun getBookmarkObservable(url: String): Observable<List<BookmarkDbModel>>

    /**
     * Because url is the primary key, saving an already bookmarked URL overwrites that row. The
     * returned value is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(draft: BookmarkDbModel): Long

    @Query("DELETE FROM bookmark WHERE url == :url")
    fun delete(url: String)

    @Query("DELETE FROM bookmark")
    fun clearTable()
}
