/*
 * Summary block of news and stories with their total count, shown as one search item typed NEWS.
 */
package com.midelin.app.search.domain

import app.list.ItemType
import app.search3.SearchItem2
import com.squareup.moshi.Json

data class SummaryResultNews(
    @Json(name = "newsAndStories") val newsAndStories: List<GlobalSearchNews>,
    @Json(name = "totalCount") val totalCount: Long
) : SearchItem2 {
    /**
     * Equal blocks get equal ids.
     */
    override val adapterId: Int
        get() = hashCode()

    override val itemType: ItemType
        get() = ItemType.NEWS
}
