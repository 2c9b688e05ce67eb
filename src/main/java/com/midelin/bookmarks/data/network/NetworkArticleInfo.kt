/*
 * Describes the JSON shape of an article record: id and wikiId are required non-null strings, and
 * every other field may be absent or null.
 */
package com.midelin.bookmarks.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi resolves NetworkArticleInfoJsonAdapter for this class because of this annotation.
 */
@JsonClass(generateAdapter = true)
data class NetworkArticleInfo(

    @Json(name = "description")
    val description: String?,

    @Json(name = "id")
    val id: String,

    @Json(name = "imageUrl")
    val imageUrl: String?,

    @Json(name = "isArticle")
    val isArticle: Boolean?,

    @Json(name = "namespace")
    val namespace: String?,

    @Json(name = "title")
    val title: String?,

    @Json(name = "wikiDomain")
    val wikiDomain: String?,

    @Json(name = "wikiHasDiscussions")
    val wikiHasDiscussions: Boolean?,

    @Json(name = "wikiId")
    val wikiId: String

)
