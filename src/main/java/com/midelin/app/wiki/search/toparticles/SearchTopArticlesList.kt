/*
 * Moshi-mapped payload that pairs a list of top articles with a numeric time.
 */
package com.midelin.app.wiki.search.toparticles

import com.midelin.app.wiki.search.model.Article
import com.squareup.moshi.Json

data class SearchTopArticlesList(
    @Json(name = "articles") val articles: List<Article>,
    @Json(name = "time") val time: Long
)
