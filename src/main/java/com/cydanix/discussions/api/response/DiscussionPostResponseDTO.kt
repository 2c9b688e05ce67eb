/*
 * Maps the raw post JSON, including its _embedded block, onto nullable fields. Computed getters
 * then unwrap that block's lists and convert the tags. Callers can read postId, attachments,
 * openGraph and articleTags without walking the nested structure, and each read recomputes from
 * the stored fields.
 */
package com.cydanix.discussions.api.response

import com.cydanix.discussions.api.dto.AttachmentsDTO
import com.cydanix.discussions.api.dto.ImageDTO
import com.cydanix.discussions.api.dto.PostCreatorDTO
import com.cydanix.discussions.data.OpenGraph
import com.cydanix.discussions.data.tag.ArticleTag
import com.cydanix.discussions.data.tag.TagDTO
import com.cydanix.commons.extensions.EMPTY
import com.squareup.moshi.Json
import java.io.Serializable

/**
 * The JSON key lastEditedBy fills lastEditor, _embedded fills embeddedWrapper, and jsonModel
 * arrives here as a string rather than a map.
 */
data class DiscussionPostResponseDTO(
    @Json(name = "creatorId") val creatorId: String? = null,
    @Json(name = "id") val id: String? = null,
    @Json(name = "firstPostId") val firstPostId: String? = null,
    @Json(name = "forumId") val forumId: String? = null,
    @Json(name = "threadId") val threadId: String? = String.EMPTY,
    @Json(name = "title") val title: String? = String.EMPTY,
    @Json(name = "rawContent") val rawContent: String? = null,
    @Json(name = "lastEditedBy") val lastEditor: PostCreatorDTO? = null,
    @Json(name = "_embedded") val embeddedWrapper: EmbeddedWrapper? = null,
    @Json(name = "tags") val tags: List<TagDTO>? = emptyList(),
    @Json(name = "jsonModel") val jsonModel: String? = String.EMPTY
) : Serializable {

    // Falls back to id when there is no first post id
    val postId: String?
        get() = if (!firstPostId.isNullOrEmpty()) firstPostId else id

    /**
     * Only the first embedded attachments entry is used. With no wrapper, or a null or empty list,
     * a fresh AttachmentsDTO is returned, so this is never null.
     */
    val attachments: AttachmentsDTO
        get() = embeddedWrapper?.attachments?.firstOrNull() ?: AttachmentsDTO()

    /**
     * Passed through unchanged, so it is null whenever _embedded is absent.
     */
    val contentImages: List<ImageDTO>?
        get() = embeddedWrapper?.contentImages

    /**
     * Null when there is no wrapper or its openGraph list is null or empty.
     */
    val openGraph: OpenGraph?
        get() = embeddedWrapper?.openGraphList?.firstOrNull()

    /**
     * Each TagDTO is converted with toArticleTag, keeping its order. A null tags list yields an
     * empty list instead of null.
     */
    val articleTags: List<ArticleTag>
        get() = tags?.map { it.toArticleTag() } ?: emptyList()
}
