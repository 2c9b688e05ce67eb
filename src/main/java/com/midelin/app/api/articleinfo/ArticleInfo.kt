/*
 * Describes one article and its wiki as read from JSON under the listed keys. Every field must be
 * a non-null string or boolean except imageUrl, which is the only one allowed to be null.
 */
package com.midelin.app.api.articleinfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleInfo(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "namespace") val namespace: String,
    @Json(name = "isArticle") val isArticle: Boolean,
    @Json(name = "wikiHasDiscussions") val wikiHasDiscussions: Boolean,
    @Json(name = "wikiId") val wikiId: String,
    @Json(name = "wikiDomain") val wikiDomain: String,
    @Json(name = "description") val description: String,
    @Json(name = "imageUrl") val imageUrl: String?
)
