/*
 * Links a topic slug to an interest in a Room table.
 */
package app.interest.db

import androidx.room.Entity
import androidx.room.Index

/**
 * The composite key allows each slug–interest pair only once; the index supports lookups by
 * interestId.
 */
@Entity(tableName = "interest_topics",
    primaryKeys = ["slug", "interestId"],
    indices = [Index(value = ["interestId"])]
)
data class InterestTopicDbModel(
    val slug: String,
    val interestId: String
)
