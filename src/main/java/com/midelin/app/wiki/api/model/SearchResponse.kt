/*
 * Moshi model of a search reply, with a batch count and the list of hits.
 */
package com.midelin.app.wiki.api.model

import com.squareup.moshi.Json

data class SearchResponse(
    @Json(name = "batches") val batches: Int,
    @Json(name = "items") val items: List<SearchItem>
)
