package com.cydanix.discussions.api.response

import com.cydanix.discussions.api.dto.ImageDTO
import com.cydanix.discussions.api.dto.PostCreatorDTO
import com.cydanix.discussions.data.OpenGraph
import com.cydanix.discussions.data.mapper.Attachments
import com.cydanix.discussions.data.tag.ArticleTag
import extensions.getEmpty
import typeutil.g_2
import java.io.Serializable

/**
 * Serializable: values in jsonModel and every field type must also be serializable, or Java
 * serialization fails. Lists, map and attachments default to empty, and threadId and title to an
 * empty string, instead of null.
 */
data class DiscussionPostResponse(
    @g_2(name = "creatorId") val creatorId: String? = null,
    @g_2(name = "postId") val postId: String? = null,
    @g_2(name = "forumId") val forumId: String? = null,
    @g_2(name = "threadId") val threadId: String? = String.getEmpty(),
    @g_2(name = "title") val title: String? = String.getEmpty(),
    @g_2(name = "rawContent") val rawContent: String? = null,
    @g_2(name = "lastEditor") val lastEditor: PostCreatorDTO? = null,
    @g_2(name = "tags") val tags: List<ArticleTag> = emptyList(),
    @g_2(name = "jsonModel") val jsonModel: Map<String, Any> = emptyMap(),
    @g_2(name = "attachments") val attachments: Attachments = Attachments(),
    @g_2(name = "openGraph") val openGraph: OpenGraph? = null,
    @g_2(name = "contentImages") val contentImages: List<ImageDTO>? = null
) : Serializable
