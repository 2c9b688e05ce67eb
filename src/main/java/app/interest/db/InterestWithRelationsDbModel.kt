/*
 * Room reads an interest row together with its topic and wiki rows.
 */
package app.interest.db

import androidx.room.Embedded
import androidx.room.Relation

data class InterestWithRelationsDbModel(
        @Embedded
        val interest: InterestDbModel
) {
    /**
     * Room fills this list with rows whose interestId equals the interest's id, after it builds
     * the object.
     */
    @Relation(
            parentColumn = "id",
            entityColumn = "interestId")
    /**
     * It is a var that defaults to empty so Room can assign it.
     */
    var topics: List<InterestTopicDbModel> = ArrayList()

    @Relation(
            parentColumn = "id",
            entityColumn = "interestId")
    var wikis: List<InterestWikiDbModel> = ArrayList()


}
