/*
 * Converts one post-list response DTO into a domain PostListResponse made of three parts: a Thread
 * built from the response's top-level fields, a list of Posts built from its postList, and the
 * previous and next paging links. The thread and each post both choose between a legacy and a
 * newer section parser, depending on whether a JSON model string is present. Both also share the
 * injected JSON model parser and the creator transformation. All objects built in one call carry a
 * single timestamp taken at the start.
 */
package com.cydanix.discussions.data.mapper

import com.cydanix.commons.extensions.EMPTY
import com.cydanix.discussions.api.dto.toAttachments
import com.cydanix.discussions.api.response.PostListResponse
import com.cydanix.discussions.api.response.PostListResponseDTO
import com.cydanix.discussions.data.Category
import com.cydanix.discussions.data.ContentImage
import com.cydanix.discussions.data.CounterData
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.PostContent
import com.cydanix.discussions.data.PostCreatorTransformation
import com.cydanix.discussions.data.PostModerationState
import com.cydanix.discussions.data.PostPermissions
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.ThreadContent
import com.cydanix.discussions.data.UserActions
import com.cydanix.discussions.data.toPoll
import com.cydanix.discussions.post.section.Section
import javax.inject.Inject

/**
 * The class keeps only its three injected parsers, which are reused for the thread and for every
 * post on each call to map.
 */
class PostListMapper @Inject constructor(
    private val legacySectionsParser: LegacySectionsParser,
    private val sectionsParser: SectionsParser,
    private val jsonModelParser: JsonModelParser,
) {

    fun map(response: PostListResponseDTO): PostListResponse {
        // Taken once so that the thread and every post get the same timeStamp value, rather than
        // slightly different times per item.
        val timestamp = System.currentTimeMillis()
        val category = Category(response.categoryId, response.categoryName)
        val content = ThreadContent(
                title = response.title,
                rawContent = response.rawContent,
                openGraph = response.openGraph,
                contentImages = ContentImage.transformStatic(response.contentImages)
        )
        val state = PostModerationState(response.isReported, response.isDeleted, response.isLocked)
        val actions = UserActions(response.hasReported(), response.hasUpvoted(), response.isFollowed)
        val permissions = PostPermissions(
                response.canEdit(),
                response.canModerate(),
                response.canDelete(),
                response.canUndelete(),
                response.canLock(),
                response.canUnlock(),
                response.canMove()
        )
        val creator = PostCreatorTransformation.transform(response.creator)
        // The last editor is optional, and when it is absent the thread gets null instead of a
        // transformed creator.
        val lastEditor = response.lastEditor?.run { PostCreatorTransformation.transform(this) }
        val poll = response.poll.toPoll()
        val funnel = Funnel.fromString(response.funnel)
        // Counter data is built only when backgroundUrl, countdownEndDate and
        // countdownExpirationDate are all non-null. If any one of them is missing, the whole
        // counter becomes null, while the two resolved-state fields may still be null inside a
        // built counter.
        val counterData = if (response.backgroundUrl != null &&
                response.countdownEndDate != null &&
                response.countdownExpirationDate != null) {
            CounterData(
                    backgroundUrl = response.backgroundUrl,
                    countdownEndDate = response.countdownEndDate,
                    countdownExpirationDate = response.countdownExpirationDate,
                    resolvedBackgroundUrl = response.resolvedStateBackgroundUrl,
                    resolvedStateCopy = response.resolvedStateCopy
            )
        } else {
            null
        }
        val articleTags = response.tags.orEmpty().map { it.toArticleTag() }
        val attachments = response.attachments.toAttachments()
        // A null model string is parsed as an empty string, so the parser runs even when the
        // legacy branch below produces the sections.
        val threadJsonModel = jsonModelParser.parse(response.jsonModel ?: String.EMPTY)
        // isNullOrEmpty treats null and empty alike, and either one sends the response to the
        // legacy parser, which is also told whether counter data was built. Only a non-empty model
        // goes to sectionsParser, together with the title (empty if null), the ids and the
        // attachments.
        val sections: List<Section> = when (response.jsonModel.isNullOrEmpty()) {
            true -> legacySectionsParser.parseSections(response, counterData != null)
            false -> sectionsParser.parse(
                    title = response.title ?: String.EMPTY,
                    modelArticle = threadJsonModel,
                    threadId = response.threadId,
                    postId = response.firstPostId,
                    attachments = attachments
            )
        }
        val thread = Thread(
                forumId = response.siteId,
                id = response.threadId,
                firstPostId = response.firstPostId,
                creationDate = response.creationDate,
                creator = creator,
                postsCount = response.postCount,
                category = category,
                sections = sections,
                content = content,
                moderationState = state,
                userActions = actions,
                permissions = permissions,
                upvoteCount = response.upvoteCount,
                lastEditor = lastEditor,
                timeStamp = timestamp,
                poll = poll,
                funnel = funnel,
                counterData = counterData,
                articleTags = articleTags,
                jsonModel = threadJsonModel,
                attachments = attachments
        )
        // The post list is reversed before mapping, so the last DTO post becomes the first Post.
        // For example, DTO posts [a, b, c] yield Posts [c, b, a].
        val posts = response.postList.reversed().map { dtoPost ->
            val updatedContent = PostContent(
                    rawContent = dtoPost.rawContent,
                    openGraph = dtoPost.openGraph,
                    contentImages = ContentImage.transformStatic(dtoPost.contentImages)
            )
            // Lock state, following and lock or unlock permissions are fixed to false for posts.
            // Only the thread takes those values from the response.
            val updatedModerationState = PostModerationState(
                    isReported = dtoPost.isReported,
                    isDeleted = dtoPost.isDeleted,
                    isLocked = false
            )
            val updatedUserActions = UserActions(
                    hasReported = dtoPost.hasReported(),
                    hasUpvoted = dtoPost.hasUpvoted(),
                    isFollowed = false
            )
            val updatedPermissions = PostPermissions(
                    canEdit = dtoPost.canEdit(),
                    canModerate = dtoPost.canModerate(),
                    canDelete = dtoPost.canDelete(),
                    canUndelete = dtoPost.canUndelete(),
                    canLock = false,
                    canUnlock = false,
                    canMove = dtoPost.canMove()
            )
            val transformedCreator = PostCreatorTransformation.transform(dtoPost.creator)
            val updatedLastEditor = dtoPost.lastEditor?.run { PostCreatorTransformation.transform(this) }
            val postAttachments = dtoPost.attachments.toAttachments()
            val postModel = jsonModelParser.parse(dtoPost.jsonModel ?: String.EMPTY)
            // This uses the same rule as for the thread, except that the legacy parser receives
            // only the post and the newer parser receives no title.
            val parsedSections = when (dtoPost.jsonModel.isNullOrEmpty()) {
                true -> legacySectionsParser.parseSections(dtoPost)
                false -> sectionsParser.parse(
                        modelArticle = postModel,
                        threadId = dtoPost.threadId,
                        postId = dtoPost.id,
                        attachments = postAttachments
                )
            }
            Post(
                    forumId = dtoPost.siteId,
                    categoryId = thread.categoryId,
                    threadId = dtoPost.threadId,
                    id = dtoPost.id,
                    creationDate = dtoPost.creationDate,
                    creator = transformedCreator,
                    sections = parsedSections,
                    content = updatedContent,
                    moderationState = updatedModerationState,
                    userActions = updatedUserActions,
                    permissions = updatedPermissions,
                    upvoteCount = dtoPost.upvoteCount,
                    lastEditor = updatedLastEditor,
                    jsonModel = postModel,
                    attachments = postAttachments,
                    timeStamp = timestamp
            )
        }
        // The paging links are passed through unchanged next to the mapped thread and posts.
        return PostListResponse(thread, posts, response.previousLink, response.nextLink)
    }

}
