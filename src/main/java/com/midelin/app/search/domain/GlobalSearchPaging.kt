/*
 * Per-section result totals for a global search response, parsed by Moshi as Long values.
 */
package com.midelin.app.search.domain

import com.squareup.moshi.Json

data class GlobalSearchPaging(
    @Json(name = "interestsCount") val interestsCount: Long,
    @Json(name = "newsAndStoriesCount") val newsAndStoriesCount: Long,
    @Json(name = "articlesCount") val articlesCount: Long
)
