/*
 * Moshi-mapped news or story entry from global search, shown as a list item; thumbnail may be
 * null, while tags and categories are required lists.
 */
package com.midelin.app.search.domain

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem
import com.squareup.moshi.Json

data class GlobalSearchNews(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "url") val url: String,
    @Json(name = "thumbnail") val thumbnail: String?,
    @Json(name = "vertical") val vertical: String,
    @Json(name = "tags") val tags: List<String>,
    @Json(name = "categories") val categories: List<String>
) : ListItem {
    /**
     * hashCode covers every field, including both lists.
     */
    override val adapterId: Int
        get() = hashCode()

    override val itemType: ItemType
        get() = ItemTypeResolver.resolve(this)
}
