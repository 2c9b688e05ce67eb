/*
 * JSON shape of a draft poll, with its question and an ordered list of answers.
 */
package com.cydanix.discussions.draft

import com.squareup.moshi.Json

data class DraftPoll(
        @Json(name = "question") val question: String,
        @Json(name = "answers") val answers: List<DraftAnswer>
)
