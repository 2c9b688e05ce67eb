/*
 * Holds a page of article items plus an offset string that may be null.
 */
package com.midelin.app.api.wiki

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticlesListResponse(
  @Json(name = "items") val items: List<ArticleListItem>,
  @Json(name = "offset") val offset: String?
)
