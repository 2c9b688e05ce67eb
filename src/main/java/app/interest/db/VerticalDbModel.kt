/*
 * Defines the Room row for a vertical, keyed by its unique slug.
 */
package app.interest.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "verticals",
)
data class VerticalDbModel(
    @PrimaryKey
    val slug: String,
    val language: String,
    val position: Int,
    val name: String
)
