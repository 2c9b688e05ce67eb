/*
 * Defines the Room row stored in the interests table.
 */
package app.interest.db

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "interests")
data class InterestDbModel(
    @PrimaryKey
    val id: String,
    val name: String,
    val color: Int,
    @Embedded
    val image: ImageDbModel,
    @Embedded
    val featured: FeaturedDbModel,
    val isFollowed: Boolean,
    val rank: Int,
    val lastInteractionDate: Date?,
    val verticalSlug: String
)
