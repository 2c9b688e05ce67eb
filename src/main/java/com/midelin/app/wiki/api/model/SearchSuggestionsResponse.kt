package com.midelin.app.wiki.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Article titles that complete a search query on a wiki. */
@JsonClass(generateAdapter = true)
data class SearchSuggestionsResponse(
    @Json(name = "items") val items: List<SearchSuggestion>
)

@JsonClass(generateAdapter = true)
data class SearchSuggestion(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String
)
