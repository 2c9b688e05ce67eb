/*
 * Models one post read from JSON and flattens its optional _embedded block into plain properties.
 * Every permission and state flag reads from the embedded wrapper's firstUserData. Each flag
 * becomes false when the wrapper, that entry or the flag itself is null, so callers get a plain
 * Boolean.
 */
package com.cydanix.discussions.api.dto

import com.cydanix.discussions.data.OpenGraph
import com.cydanix.discussions.data.WikiDate
import com.squareup.moshi.Json

data class PostDTO(
    @Json(name = "id") val id: String,
    @Json(name = "siteId") val siteId: String,
    @Json(name = "forumId") val forumId: String?,
    @Json(name = "threadId") val threadId: String,
    @Json(name = "createdBy") val creator: PostCreatorDTO,
    @Json(name = "lastEditedBy") val lastEditor: PostCreatorDTO?,
    @Json(name = "creationDate") val creationDate: WikiDate?,
    @Json(name = "rawContent") val rawContent: String,
    @Json(name = "renderedContent") val renderedContent: String?,
    @Json(name = "upvoteCount") val upvoteCount: Int,
    @Json(name = "isReported") val isReported: Boolean,
    @Json(name = "isDeleted") val isDeleted: Boolean,
    @Json(name = "isLocked") val isLocked: Boolean,
    @Json(name = "_embedded") val embedded: PostEmbeddedDataWrapperDTO?,
    @Json(name = "jsonModel") val jsonModel: String?
) {
    /**
     * The seven flags below all chain through this property, so a post with no embedded block
     * reports false for each of them.
     */
    val userData
        get() = embedded?.firstUserData

    val canDelete
        get() = userData?.canDelete ?: false

    val canEdit
        get() = userData?.canEdit ?: false

    val canModerate
        get() = userData?.canModerate ?: false

    val canMove
        get() = userData?.canMove ?: false

    val canUndelete
        get() = userData?.canUndelete ?: false

    val hasReported
        get() = userData?.hasReported ?: false

    val hasUpvoted
        get() = userData?.hasUpvoted ?: false

    // Falls back to an attachments object built from its default values
    val firstAttachment: AttachmentsDTO
        get() = embedded?.attachments?.firstOrNull() ?: AttachmentsDTO()

    /**
     * Unlike the flags and firstAttachment, images has no fallback and is null whenever embedded
     * is absent.
     */
    val images:List<ImageDTO>?
        get() = embedded?.contentImages

    /**
     * A missing creationDate yields 0 rather than null, so an undated post reads as epoch second
     * 0.
     */
    val creationTime: Long
        get() = creationDate?.epochSecond ?: 0

    /**
     * This is null when embedded is absent or when its firstOpenGraph is null.
     */
    val openGraph: OpenGraph?
        get() = embedded?.firstOpenGraph
}
