/*
 * Moshi-mapped article or category page from a global search result, usable as a list item.
 */
package com.midelin.app.search.domain

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem
import com.squareup.moshi.Json

data class GlobalSearchArticle(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "content") val content: String,
    @Json(name = "pageId") val pageId: String,
    @Json(name = "wikiId") val wikiId: String,
    @Json(name = "sitename") val sitename: String,
    @Json(name = "url") val url: String,
    @Json(name = "thumbnail") val thumbnail: String?,
    @Json(name = "isCategory") val isCategory: Boolean
) : ListItem {
    /**
     * The adapter id comes from the data class hashCode, so two results with equal fields share an
     * id.
     */
    override val adapterId: Int
        get() = hashCode()

    override val itemType: ItemType
        get() = ItemTypeResolver.resolve(this)
}
