/*
 * Defines the Room row holding an interest's theme colors, image and status bar style.
 */
package app.interest.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Since interestId is the primary key, each interest has at most one theme row.
 */
@Entity(tableName = "interest_themes")
data class InterestThemeDbModel(
    @PrimaryKey
    val interestId: String,
    val imageUrl: String,
    val mainBackgroundColor: Int,
    val headerBackgroundColor: Int,
    val accentBackgroundColor: Int,
    val mainTextColor: Int,
    val accentTextColor: Int,
    val statusBarStyle: String
)
