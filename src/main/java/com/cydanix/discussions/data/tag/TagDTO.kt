/*
 * Carries tag data under the JSON names articleTitle and relativeUrl, and converts it into the
 * ArticleTag used by lists.
 */
package com.cydanix.discussions.data.tag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagDTO(
    @Json(name = "siteId") val siteId: String,
    @Json(name = "articleId") val articleId: String,
    @Json(name = "articleTitle") val articleTitle: String,
    @Json(name = "relativeUrl") val relativeUrl: String,
    @Json(name = "image") val image: String?
) {
    /**
     * Maps articleTitle to title and relativeUrl to path; the other fields are passed across
     * unchanged.
     */
    fun toArticleTag(): ArticleTag =
        ArticleTag(
            siteId = siteId,
            articleId = articleId,
            title = articleTitle,
            image = image,
            path = relativeUrl
        )
}
