/*
 * Room entity for one bookmark, keyed by URL so each URL is stored once. saveDate drives the
 * newest-first ordering of the bookmark list.
 */
package com.midelin.app.shared.database.dto

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = BookmarkTable.NAME)
data class BookmarkDbModel(
    @PrimaryKey
    @ColumnInfo(name = BookmarkTable.Columns.URL)
    val url: String,
    @ColumnInfo(name = BookmarkTable.Columns.SAVE_DATE)
    val saveDate: Long,
    @ColumnInfo(name = BookmarkTable.Columns.BOOKMARK_TYPE)
    val bookmarkType: String,
    @ColumnInfo(name =  BookmarkTable.Columns.BOOKMARK_DATA)
    val bookmarkData: String
)
