/*
 * Holds the data needed to edit an existing post, identified by its thread and post IDs, as a
 * Serializable value.
 */
package com.cydanix.discussions.data

import com.cydanix.discussions.api.dto.PostCreatorDTO
import com.cydanix.discussions.data.mapper.Attachments
import com.cydanix.discussions.data.tag.ArticleTag
import java.io.Serializable

/**
 * A plain class rather than a data class, so equality is by identity.
 */
class EditPostData(
    val title: String,
    val rawContent: String?,
    val category: Category?,
    val threadId: String,
    val postId: String,
    val lastEditor: PostCreatorDTO?,
    val tags: List<ArticleTag>,
    val jsonModel: Map<String, Any?>,
    val attachments: Attachments
) : Serializable
