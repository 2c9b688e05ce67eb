/*
 * Models an article tag that a generated Moshi adapter can parse and that can be shown as a list
 * item, with its view type chosen by ItemTypeResolver.
 */
package com.cydanix.discussions.data.tag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ArticleTag(
    @Json(name = "siteId") val siteId: String,
    @Json(name = "articleId") val articleId: String,
    @Json(name = "title") val title: String,
    @Json(name = "image") val image: String?,
    @Json(name = "path") val path: String
) : ListItem, Serializable {
    /**
     * Comes from the data-class hashCode, so two tags with equal fields get the same id.
     */
    override val adapterId: Int get() = hashCode()
    override val itemType: ItemType get() {
        return ItemTypeResolver.resolve(this)
    }
}
