package com.midelin.app.api.wiki

import com.squareup.moshi.Json

/**
 * The body of `random/{wikiId}`: one article of the wiki, by title and page URL.
 */
data class RandomArticle(
  @Json(name = "title") val title: String,
  @Json(name = "url") val url: String
)
