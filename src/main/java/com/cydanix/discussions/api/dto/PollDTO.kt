/*
 * Holds one poll read from JSON. The question, the answer list and the vote total are required,
 * while userVotes may be null or absent.
 */
package com.cydanix.discussions.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PollDTO (
    @Json(name = "id") val id: String,
    @Json(name = "question") val question: String,
    @Json(name = "answers") val answers: List<AnswerDTO>,
    @Json(name = "totalVotes") val totalVotes: Int,
    @Json(name = "userVotes") val userVotes: List<String>?
)
