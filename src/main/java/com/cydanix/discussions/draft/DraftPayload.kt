/*
 * Holds one saved post draft as a JSON-mapped record that can also be shown as a row in a list.
 * Only index, funnel, siteId and userPermissions have no default value.
 */
package com.cydanix.discussions.draft

import com.squareup.moshi.Json
import com.cydanix.discussions.data.Category
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.OpenGraph
import com.cydanix.discussions.data.PostPermissions
import com.cydanix.discussions.data.mapper.Attachments
import com.cydanix.discussions.data.tag.ArticleTag
import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem
import java.io.Serializable

data class DraftPayload(
        @Json(name = "index") val index: Long,
        @Json(name = "title") val title: String? = null,
        @Json(name = "content") val content: String? = null,
        @Json(name = "jsonModel") val jsonModel: String? = null,
        @Json(name = "category") val category: Category? = null,
        @Json(name = "funnel") val funnel: Funnel,
        @Json(name = "siteId") val siteId: String,
        @Json(name = "userPermissions") val userPermissions: PostPermissions,
        @Json(name = "openGraph") val openGraph: OpenGraph? = null,
        @Json(name = "image") val image: DraftImage? = null,
        @Json(name = "attachments") val attachments: Attachments? = null,
        @Json(name = "poll") val poll: DraftPoll? = null,
        @Json(name = "lastChange") val lastChange: Long = System.currentTimeMillis(),
        @Json(name = "tags") val tags: List<ArticleTag>? = null
) : Serializable, ListItem {
    /**
     * The data-class hashCode covers every field, including lastChange, so any edit gives a new
     * id. Two drafts with equal fields share the same id.
     */
    override val adapterId: Int
        get() = hashCode()
    /**
     * Computed again on each access by passing this draft to ItemTypeResolver.
     */
    override val itemType: ItemType
        get() = ItemTypeResolver.resolve(this)
}
