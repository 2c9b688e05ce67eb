/*
 * Moshi model wrapping a list of top articles as ArticleResponse entries.
 */
package com.midelin.app.wiki.api.model

import com.squareup.moshi.Json

data class TopArticlesResponse(
    @Json(name = "items") val items: List<ArticleResponse>
)
