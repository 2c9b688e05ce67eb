/*
 * Moshi model of one article entry with its id, title and URL.
 */
package com.midelin.app.wiki.api.model

import com.squareup.moshi.Json

data class ArticleResponse(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "url") val url: String
)
