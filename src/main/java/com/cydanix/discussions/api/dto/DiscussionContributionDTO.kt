/*
 * Holds one discussion post as decoded from JSON by Moshi, with each @Json name mapping an API key
 * to a property. The computed properties reach into the optional embedded wrapper and its first
 * user data. When those parts are absent, each flag falls back to false and each other value to a
 * fixed default, so callers need no null checks for them.
 */
package com.cydanix.discussions.api.dto

import com.squareup.moshi.Json
import com.cydanix.discussions.data.OpenGraph
import com.cydanix.discussions.data.WikiDate
import com.cydanix.discussions.data.tag.TagDTO

data class DiscussionContributionDTO(
    @Json(name = "id") val id: String,
    @Json(name = "siteId") val siteId: String,
    @Json(name = "forumId") val forumId: String,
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
    @Json(name = "title") val title: String?,
    @Json(name = "forumName") val forumName: String?,
    @Json(name = "threadCreatedBy") val threadCreator: PostCreatorDTO,
    @Json(name = "isReply") val isReply: Boolean,
    @Json(name = "poll") val poll: PollDTO?,
    @Json(name = "funnel") val funnel: String?,
    @Json(name = "tags") val tags: List<TagDTO>?,
    @Json(name = "jsonModel") val jsonModel: String?
) {
    val threadTitle: String?
        get() = embedded?.thread?.title

    /**
     * The has and can flags below all read from this. When embedded or its first user data is
     * null, every one of them is false.
     */
    val userData: UserDataDTO?
        get() = embedded?.firstUserData

    val hasReported: Boolean
        get() = userData?.hasReported ?: false

    val hasUpvoted: Boolean
        get() = userData?.hasUpvoted ?: false

    val isThreadFollowed: Boolean
        get() = embedded?.thread?.isFollowed ?: false

    val canDelete: Boolean
        get() = userData?.canDelete ?: false

    val canEdit: Boolean
        get() = userData?.canEdit ?: false

    val canLock: Boolean
        get() = userData?.canLock ?: false

    val canModerate: Boolean
        get() = userData?.canModerate ?: false

    val canMove: Boolean
        get() = userData?.canMove ?: false

    val canUndelete: Boolean
        get() = userData?.canUndelete ?: false

    val canUnlock: Boolean
        get() = userData?.canUnlock ?: false

    /**
     * This is never null. With no embedded attachments, a new AttachmentsDTO built from its
     * default arguments is returned.
     */
    val firstAttachment: AttachmentsDTO
        get() = embedded?.attachments?.firstOrNull() ?: AttachmentsDTO()

    val images: List<ImageDTO>?
        get() = embedded?.contentImages

    /**
     * This is seconds since the epoch, or 0 when the post has no creation date.
     */
    val creationTimestamp: Long
        get() = creationDate?.epochSecond ?: 0

    val openGraph: OpenGraph?
        get() = embedded?.firstOpenGraph

    // -1 when the thread carries no post count
    val replyCount: Int
        get() = embedded?.thread?.postCount?.let {
            // The post count arrives as text. An empty string also gives -1, and "12" gives 12.
            if (it.isEmpty()) -1 else it.toInt()
        } ?: -1
}
