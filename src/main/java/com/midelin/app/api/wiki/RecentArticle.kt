package com.midelin.app.api.wiki

import com.squareup.moshi.Json

/**
 * One entry of `media-wiki/recent-changes`: a recently edited article with its page URL and image.
 */
data class RecentArticle(
  @Json(name = "title") val title: String,
  @Json(name = "url") val url: String,
  @Json(name = "image") val image: String?
)
