/*
 * Links one wiki id to an interest through interestId.
 */
package com.midelin.app.interests.data.db

data class InterestWikiDbModel(
    val wikiId: String,
    val interestId: String
)
