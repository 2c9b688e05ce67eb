/*
 * Models a discussion post as a Serializable data class whose JSON keys are mapped by Moshi @Json
 * names. Its fields are already in single-value form: one non-null Attachments value, tags as
 * ArticleTag, jsonModel as a map and at most one OpenGraph entry.
 */
package com.cydanix.discussions.api.response

import com.cydanix.discussions.api.dto.ImageDTO
import com.cydanix.discussions.api.dto.PostCreatorDTO
import com.cydanix.discussions.data.OpenGraph
import com.cydanix.discussions.data.mapper.Attachments
import com.cydanix.discussions.data.tag.ArticleTag
import com.cydanix.commons.extensions.EMPTY
import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Every parameter has a default, so an empty object gives null ids, String.EMPTY threadId and
 * title, empty tags and model, and a new Attachments().
 */
data class DiscussionPostResponse(
    @Json(name = "creatorId") val creatorId: String? = null,
    @Json(name = "postId") val postId: String? = null,
    @Json(name = "forumId") val forumId: String? = null,
    @Json(name = "threadId") val threadId: String? = String.EMPTY,
    @Json(name = "title") val title: String? = String.EMPTY,
    @Json(name = "rawContent") val rawContent: String? = null,
    @Json(name = "lastEditor") val lastEditor: PostCreatorDTO? = null,
    @Json(name = "tags") val tags: List<ArticleTag> = emptyList(),
    @Json(name = "jsonModel") val jsonModel: Map<String, Any?> = emptyMap(),
    @Json(name = "attachments") val attachments: Attachments = Attachments(),
    @Json(name = "openGraph") val openGraph: OpenGraph? = null,
    @Json(name = "contentImages") val contentImages: List<ImageDTO>? = null
) : Serializable
