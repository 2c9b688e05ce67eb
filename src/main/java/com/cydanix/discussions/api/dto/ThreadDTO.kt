/*
 * Models one discussion thread as Moshi maps it from JSON, renaming keys such as "id" to threadId
 * and "forumId" to categoryId. Per-user flags and permissions are not stored as fields. They are
 * read from the first userData entry of the optional "_embedded" wrapper, so every permission
 * check goes through getEmbeddedUserData. Content images, Open Graph data and attachments come
 * from the same wrapper.
 */
package com.cydanix.discussions.api.dto

import com.squareup.moshi.Json
import com.cydanix.discussions.data.OpenGraph
import com.cydanix.discussions.data.WikiDate
import com.cydanix.discussions.data.tag.TagDTO

data class ThreadDTO(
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
    val rawContent: String,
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
    @Json(name = "_embedded")
    val embedded: ThreadEmbeddedDataWrapperDTO?,
    @Json(name = "source")
    val source: String?,
    @Json(name = "funnel")
    val funnel: String?,
    @Json(name = "poll")
    val poll: PollDTO?,
    @Json(name = "tags")
    val tags: List<TagDTO>?,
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
    val jsonModel: String?
) {
    // Returns null when the thread has no embedded block or when its userData list is missing or
    // empty.
    fun getEmbeddedUserData(): UserDataDTO? = this.embedded?.firstUserData

    // The "== true" comparison turns a missing user-data entry into false, so this check and each
    // one below denies instead of failing when the data is absent.
    fun hasReported(): Boolean = this.getEmbeddedUserData()?.hasReported == true

    fun hasUpvoted(): Boolean = this.getEmbeddedUserData()?.hasUpvoted == true

    fun canDelete(): Boolean = this.getEmbeddedUserData()?.canDelete == true

    fun canEdit(): Boolean = this.getEmbeddedUserData()?.canEdit == true

    fun canLock(): Boolean = this.getEmbeddedUserData()?.canLock == true

    fun canModerate(): Boolean = this.getEmbeddedUserData()?.canModerate == true

    fun canMove(): Boolean = this.getEmbeddedUserData()?.canMove == true

    fun canUndelete(): Boolean = this.getEmbeddedUserData()?.canUndelete == true

    fun canUnlock(): Boolean = this.getEmbeddedUserData()?.canUnlock == true

    // Passes the list through unchanged, so callers get null both without an embedded block and
    // when the key is missing.
    fun getEmbeddedContentImages(): List<ImageDTO>? = this.embedded?.contentImages

    fun getEmbeddedOpenGraph(): OpenGraph? = this.embedded?.firstOpenGraph

    // Falls back to an empty attachments object when none are embedded
    val firstAttachment: AttachmentsDTO
        get() = this.embedded?.attachments?.firstOrNull() ?: AttachmentsDTO()

    // Returns the creation date's epochSecond, or 0 when no date was parsed, so callers always get
    // a number.
    fun getCreationTimestamp(): Long {
        return creationDate?.epochSecond ?: 0L
    }
}
