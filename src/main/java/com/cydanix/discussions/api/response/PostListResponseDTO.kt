/*
 * Moshi model of one thread response that carries its first post's content, counters, moderation
 * flags and an embedded section with replies, attachments, images and per-user data. The @Json
 * names rename keys, so threadId reads "id" and categoryId and categoryName read the forum fields.
 * The private embedded and linksWrapper fields are read through the computed members below, and
 * each of those turns a missing section into null, false, 0L, an empty list or a default
 * attachments object.
 */
package com.cydanix.discussions.api.response

import com.squareup.moshi.Json
import com.cydanix.discussions.api.dto.AttachmentsDTO
import com.cydanix.discussions.api.dto.ImageDTO
import com.cydanix.discussions.api.dto.LinksWrapperDTO
import com.cydanix.discussions.api.dto.PollDTO
import com.cydanix.discussions.api.dto.PostCreatorDTO
import com.cydanix.discussions.api.dto.PostDTO
import com.cydanix.discussions.api.dto.UserDataDTO
import com.cydanix.discussions.data.OpenGraph
import com.cydanix.discussions.data.WikiDate
import com.cydanix.discussions.data.tag.TagDTO

data class PostListResponseDTO(
    @Json(name = "siteId")
    val siteId: String,
    @Json(name = "id")
    val threadId: String,
    @Json(name = "firstPostId")
    val firstPostId: String,
    @Json(name = "createdBy")
    val creator: PostCreatorDTO,
    @Json(name = "lastEditedBy")
    val lastEditor: PostCreatorDTO?,
    @Json(name = "creationDate")
    val creationDate: WikiDate?,
    @Json(name = "forumId")
    val categoryId: String,
    @Json(name = "forumName")
    val categoryName: String,
    @Json(name = "title")
    val title: String?,
    @Json(name = "rawContent")
    val rawContent: String?,
    @Json(name = "renderedContent")
    val renderedContent: String?,
    @Json(name = "postCount")
    val postCount: Int,
    @Json(name = "upvoteCount")
    val upvoteCount: Int,
    @Json(name = "isDeleted")
    val isDeleted: Boolean,
    @Json(name = "isReported")
    val isReported: Boolean,
    @Json(name = "isLocked")
    val isLocked: Boolean,
    @Json(name = "isFollowed")
    val isFollowed: Boolean,
    @Json(name = "funnel")
    val funnel: String?,
    @Json(name = "poll")
    val poll: PollDTO?,
    @Json(name = "tags")
    val tags: List<TagDTO>?,
    @Json(name = "_embedded")
    private val embedded: Embedded?,
    @Json(name = "_links")
    private val linksWrapper: LinksWrapperDTO?,

    @Json(name = "backgroundUrl")
    val backgroundUrl: String?,
    @Json(name = "countdownEndDate")
    val countdownEndDate: WikiDate?,
    @Json(name = "countdownExpirationDate")
    val countdownExpirationDate: WikiDate?,
    @Json(name = "resolvedStateBackgroundUrl")
    val resolvedStateBackgroundUrl: String?,
    @Json(name = "resolvedStateCopy")
    val resolvedStateCopy: String?,
    @Json(name = "jsonModel")
    val jsonModel : String?

) {
    // Null when "_embedded" is missing or carries no user data. The flag checks below then all
    // fall back to false.
    fun getUserData(): UserDataDTO? {
        return embedded?.firstUserData
    }

    // Each flag reads one field of the user data and treats a missing value as false, so a
    // response without user data grants no action.
    fun hasReported(): Boolean = getUserData()?.hasReported ?: false
    fun hasUpvoted(): Boolean = getUserData()?.hasUpvoted ?: false
    fun canDelete(): Boolean = getUserData()?.canDelete ?: false
    fun canEdit(): Boolean = getUserData()?.canEdit ?: false
    fun canLock(): Boolean = getUserData()?.canLock ?: false
    fun canModerate(): Boolean = getUserData()?.canModerate ?: false
    fun canMove(): Boolean = getUserData()?.canMove ?: false
    fun canUndelete(): Boolean = getUserData()?.canUndelete ?: false
    fun canUnlock(): Boolean = getUserData()?.canUnlock ?: false

    // Only the first embedded attachments entry is used, and a fresh AttachmentsDTO() with default
    // values replaces a missing one, so this never returns null.
    val attachments: AttachmentsDTO
        get() = embedded?.attachments?.firstOrNull() ?: AttachmentsDTO()

    // Unlike posts, this stays null when the embedded section or its contentImages is missing.
    val images: List<ImageDTO>?
        get() = embedded?.contentImages

    // Seconds since the epoch, and a missing creationDate gives 0L, which looks the same as a real
    // epoch-start time.
    val creationTimestamp: Long
        get() = creationDate?.epochSecond ?: 0L

    // Next-page URL from "_links", or null when the wrapper or that link is absent.
    val linksUrl: String?
        get() = linksWrapper?.nextUrl

    // Reads the wrapper's previousUrl, or null when "_links" or that link is missing.
    val linksLast: String?
        get() = linksWrapper?.previousUrl

    val openGraph: OpenGraph?
        get() = embedded?.firstOpenGraph

    // An absent embedded section gives an empty list rather than null, so callers can iterate
    // directly.
    val posts: List<PostDTO>
        get() = embedded?.postList ?: emptyList()
}
