/*
 * Bundles an edited post's title, content, category, tags, JSON model and attachments with its
 * thread and post ids. Category, raw content and last editor may be null.
 */
package com.cydanix.discussions.data

import com.cydanix.discussions.api.dto.PostCreatorDTO
import com.cydanix.discussions.data.mapper.Attachments
import com.cydanix.discussions.data.tag.ArticleTag
import java.io.Serializable

class EditPostPayload(
    val title: String,
    val rawContent: String?,
    val category: Category?,
    val threadId: String,
    val postId: String,
    val lastEditor: PostCreatorDTO?,
    val tags: List<ArticleTag>,
    val jsonModel: Map<String, Any>,
    val attachments: Attachments
) : Serializable
