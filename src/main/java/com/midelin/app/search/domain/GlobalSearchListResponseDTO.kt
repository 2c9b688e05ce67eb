/*
 * Moshi shape of a global search response, grouping interest names, news, pages and the
 * per-section counts in paging.
 */
package com.midelin.app.search.domain

import com.squareup.moshi.Json

data class GlobalSearchListResponseDTO(
    @Json(name = "interests") val interests: List<String>,
    @Json(name = "newsAndStories") val newsAndStories: List<GlobalSearchNews>,
    @Json(name = "pages") val pages: List<GlobalSearchArticle>,
    @Json(name = "paging") val paging: GlobalSearchPaging
)
