package com.midelin.app.wiki.api.model

import com.squareup.moshi.Json

/**
 * The body of `media-wiki/search-suggestions`: the pages whose titles match the query.
 */
data class SearchSuggestionsResponse(
    @Json(name = "items") val items: List<SearchItem>
)
