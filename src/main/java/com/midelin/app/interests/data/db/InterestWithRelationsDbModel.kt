/*
 * Wraps an interest with topic and wiki lists that stay empty until reassigned.
 */
package com.midelin.app.interests.data.db

data class InterestWithRelationsDbModel(val interest: InterestDbModel) {
    var topics: List<InterestTopicDbModel> = ArrayList()
    var wikis: List<InterestWikiDbModel> = ArrayList()
}
