/*
 * Room entity for a saved draft whose id is generated on insert. siteId and lastChange back the
 * per-site query and its ordering, while draft holds the serialized payload.
 */
package com.midelin.app.shared.database.dto

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = DraftTable.NAME)
data class DraftDbModel(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = DraftTable.Columns.ID)
    val id: Long,
    @ColumnInfo(name = DraftTable.Columns.FUNNEL)
    val funnel: String,
    @ColumnInfo(name = DraftTable.Columns.SITE_ID)
    val siteId: String,
    @ColumnInfo(name = DraftTable.Columns.LAST_CHANGE)
    val lastChange: Long,
    @ColumnInfo(name = DraftTable.Columns.DRAFT)
    val draft: String
)
