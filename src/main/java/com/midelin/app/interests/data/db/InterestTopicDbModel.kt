/*
 * Links one topic slug to an interest through interestId.
 */
package com.midelin.app.interests.data.db

data class InterestTopicDbModel(
    val slug: String,
    val interestId: String
)
