package com.cydanix.discussions.api.response

import com.cydanix.discussions.api.dto.AttachmentsDTO
import com.cydanix.discussions.api.dto.ImageDTO
import com.cydanix.discussions.api.dto.PostCreatorDTO
import com.cydanix.discussions.data.OpenGraph
import com.cydanix.discussions.data.tag.ArticleTag
import com.cydanix.discussions.data.tag.TagDTO
import extensions.getEmpty
import typeutil.g_2
import java.io.Serializable

/**
 * lastEditor reads the "lastEditedBy" key, and jsonModel arrives here as a string rather than a
 * map.
 */
data class DiscussionPostResponseDTO(
    @g_2(name = "creatorId") val creatorId: String? = null,
    @g_2(name = "id") val id: String? = null,
    @g_2(name = "firstPostId") val firstPostId: String? = null,
    @g_2(name = "forumId") val forumId: String? = null,
    @g_2(name = "threadId") val threadId: String? = String.getEmpty(),
    @g_2(name = "title") val title: String? = String.getEmpty(),
    @g_2(name = "rawContent") val rawContent: String? = null,
    @g_2(name = "lastEditedBy") val lastEditor: PostCreatorDTO? = null,
    @g_2(name = "_embedded") val embeddedWrapper: EmbeddedWrapper? = null,
    @g_2(name = "tags") val tags: List<TagDTO>? = emptyList(),
    @g_2(name = "jsonModel") val jsonModel: String? = String.getEmpty()
) : Serializable {

    // Falls back to id when there is no first post id
    val postId: String?
        get() = if (!firstPostId.isNullOrEmpty()) firstPostId else id

    /**
     * Only the first attachments entry is used. A missing wrapper or an empty list gives a blank
     * AttachmentsDTO, never null.
     */
    val attachments: AttachmentsDTO
        get() = embeddedWrapper?.attachments?.firstOrNull() ?: AttachmentsDTO()

    val contentImages: List<ImageDTO>?
        get() = embeddedWrapper?.contentImages

    /**
     * Uses the first entry only, and is null when the wrapper or list is missing or empty.
     */
    val openGraph: OpenGraph?
        get() = embeddedWrapper?.openGraphList?.firstOrNull()

    /**
     * Null tags give an empty list.
     */
    val articleTags: List<ArticleTag>
        get() = tags?.map { it.toArticleTag() } ?: emptyList()
}
