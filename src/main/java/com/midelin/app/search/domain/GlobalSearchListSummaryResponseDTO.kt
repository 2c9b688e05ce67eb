/*
 * Moshi shape of the summary search response: the same sections as the list response plus a
 * required englishFallback flag.
 */
package com.midelin.app.search.domain

import com.squareup.moshi.Json

data class GlobalSearchListSummaryResponseDTO(
    @Json(name = "interests") val interests: List<String>,
    @Json(name = "newsAndStories") val newsAndStories: List<GlobalSearchNews>,
    @Json(name = "pages") val pages: List<GlobalSearchArticle>,
    @Json(name = "paging") val paging: GlobalSearchPaging,
    @Json(name = "englishFallback") val englishFallback: Boolean
)
