/*
 * Holds a fetched poll with the user's vote, answers and vote total.
 */
package com.cydanix.discussions.data

import java.io.Serializable

/**
 * userVote holds an answer id, or null when there is none.
 */
data class Poll(
    val id: String,
    val question: String,
    val userVote: String?,
    val answers: List<Answer>,
    val totalVotes: Int
) : Serializable
