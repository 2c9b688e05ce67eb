package com.midelin.searchtracker.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One suggestion shown for the entered phrase, nested in SuggestionsImpression.
 */
@JsonClass(generateAdapter = true)
data class Suggestion(
    @Json(name = "value") val value: String,
    @Json(name = "type") val type: String = "article"
)
