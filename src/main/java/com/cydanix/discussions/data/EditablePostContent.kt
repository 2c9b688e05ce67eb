/*
 * Describes post content being composed or edited, with defaults for everything except title and
 * content.
 */
package com.cydanix.discussions.data

import com.cydanix.discussions.data.mapper.Attachments
import com.cydanix.discussions.data.tag.ArticleTag
import java.io.Serializable

/**
 * Defaults are funnel TEXT, empty tags, and no poll, JSON model or attachments; permissions come
 * from a freshly built PostPermissionsBuilder.
 */
data class EditablePostContent(
    val category: Category? = null,
    val title: String,
    val content: String,
    val userPermissions: PostPermissions = PostPermissionsBuilder().build(),
    val funnel: Funnel = Funnel.TEXT,
    val poll: NewPoll? = null,
    val tags: List<ArticleTag> = listOf(),
    val jsonModel: Map<String, Any?>? = null,
    val attachments: Attachments? = null
) : Serializable
