/*
 * Question with its list of SerializableNewAnswer entries and an optional id, mapped to same-named
 * JSON keys.
 */
package com.cydanix.discussions.data

import com.squareup.moshi.Json
import java.io.Serializable

data class SerializableNewPoll(
    @Json(name = "question")
    val question: String,
    @Json(name = "answers")
    val answers: List<SerializableNewAnswer>,
    @Json(name = "id")
    val id: String?,
) : Serializable
