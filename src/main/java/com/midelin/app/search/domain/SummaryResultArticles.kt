/*
 * Summary block of article pages with their total count, shown as one search item.
 */
package com.midelin.app.search.domain

import app.list.ItemType
import app.search3.SearchItem2
import com.squareup.moshi.Json

data class SummaryResultArticles(
    @Json(name = "pages") val pages: List<GlobalSearchArticle>,
    @Json(name = "totalCount") val totalCount: Long,
    @Json(name = "englishFallback") val englishFallback: Boolean
) : SearchItem2 {
    override val adapterId: Int
        get() = hashCode()

    /**
     * Fixed as ARTICLE, unlike single articles, whose type comes from ItemTypeResolver.
     */
    override val itemType: ItemType
        get() = ItemType.ARTICLE
}
