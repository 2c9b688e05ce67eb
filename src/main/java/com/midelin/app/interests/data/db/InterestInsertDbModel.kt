/*
 * Bundles one interest with its topic and wiki rows so they travel together.
 */
package com.midelin.app.interests.data.db

data class InterestInsertDbModel(
    val interestDbModel: InterestDbModel,
    val topicDbModel: List<InterestTopicDbModel>,
    val wikiDbModel: List<InterestWikiDbModel>
)
