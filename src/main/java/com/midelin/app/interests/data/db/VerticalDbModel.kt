/*
 * Room entity for the vertical table, where each row is keyed by slug and language together.
 */
package com.midelin.app.interests.data.db

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The same slug can appear once for each language.
 */
@Entity(tableName = "vertical", primaryKeys = ["slug", "language"])
@Keep
data class VerticalDbModel(
    @ColumnInfo("slug")
    val slug: String,
    @ColumnInfo("language")
    val language: String,
    @ColumnInfo("position")
    val position: Int,
    @ColumnInfo("name")
    val name: String
)
