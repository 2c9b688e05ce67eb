package com.cydanix.discussions.data

import java.io.Serializable

/**
 * New poll data class holding the poll question and answers.
 */
data class NewPoll(
    val question: String,
    val answers: List<NewAnswer>,
    val id: String?
) : Serializable
