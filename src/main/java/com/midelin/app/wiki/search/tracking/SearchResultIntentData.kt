/*
 * Moshi-mapped pair of a wiki configuration and the search query string.
 */
package com.midelin.app.wiki.search.tracking

import com.midelin.app.wiki.WikiConfiguration
import com.squareup.moshi.Json

data class SearchResultIntentData(
    @Json(name = "configuration") val configuration: WikiConfiguration,
    @Json(name = "query") val query: String,
)
