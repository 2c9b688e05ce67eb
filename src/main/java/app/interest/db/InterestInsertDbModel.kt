/*
 * Groups an interest row with its topic and wiki link rows.
 */
package app.interest.db

data class InterestInsertDbModel(
    val interestDbModel: InterestDbModel,
    val topicDbModel: List<InterestTopicDbModel>,
    val wikiDbModel: List<InterestWikiDbModel>,
)
