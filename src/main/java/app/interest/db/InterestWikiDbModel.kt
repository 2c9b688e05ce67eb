/*
 * Links a wiki id to an interest in a Room table.
 */
package app.interest.db

import androidx.room.Entity
import androidx.room.Index

/**
 * The composite key allows each wiki–interest pair only once; the index supports lookups by
 * interestId.
 */
@Entity(tableName = "interest_wikis",
    primaryKeys = ["wikiId", "interestId"],
    indices = [Index(value = ["interestId"])]
)
data class InterestWikiDbModel(
    val wikiId: String,
    val interestId: String
)
