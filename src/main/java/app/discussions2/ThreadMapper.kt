/*
 * Maps a post-list response DTO into a domain thread plus its posts. It first builds the thread's
 * category, content, moderation state, user actions, permissions, creator and optional counter
 * data. For the thread and for each post, the sections come from the legacy EmbedParser when the
 * JSON model is null or empty, and from SectionsParser over the parsed model otherwise. One
 * timestamp and one blocked-user list are read up front and shared by the thread and every post,
 * so all mapped items carry the same update time and are checked against the same block list.
 */
package app.discussions2

import app.discussions.attachments.toAttachments
import app.ui.extensions.empty
import blocking.BlockedUserRepository
import com.cydanix.discussions.api.response.PostListResponseDTO
import com.cydanix.discussions.data.Category
import com.cydanix.discussions.data.ContentImage
import com.cydanix.discussions.data.CounterData
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.PostContent
import com.cydanix.discussions.data.PostCreatorMapper
import com.cydanix.discussions.data.PostModerationState
import com.cydanix.discussions.data.PostPermissions
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.ThreadContent
import com.cydanix.discussions.data.UserActions
import com.cydanix.discussions.data.toPoll
import discussions.model.PostListResponse

class ThreadMapper(
    private val legacySectionsParser: EmbedParser,
    private val sectionsParser: SectionsParser,
    private val jsonModelParser: JsonModelParser,
    private val blockedUserRepository: BlockedUserRepository
) {

    /**
     * Reading the time once makes the thread and all posts carry the same update timestamp.
     */
    fun toThread(response: PostListResponseDTO): PostListResponse {
        val updateTimestamp = System.currentTimeMillis()

        val category = Category(id = response.categoryId, name = response.categoryName)
        val content =
            ThreadContent(
                response.title,
                response.rawContent,
                response.openGraph,
                ContentImage.fromImageDtos(response.images)
            )
        val state =
            PostModerationState(
                response.isReported,
                response.isDeleted,
                response.isLocked
            )
        val userActions =
            UserActions(
                response.hasReported(),
                response.hasUpvoted(),
                response.isFollowed
            )
        val permissions =
            PostPermissions(
                response.canEdit(),
                response.canModerate(),
                response.canDelete(),
                response.canUndelete(),
                response.canLock(),
                response.canUnlock(),
                response.canMove()
            )
        val creator = PostCreatorMapper.map(response.creator)
        // Counter data exists only when the background URL, countdown end date and expiration date
        // are all non-null; the end-state background and message may still be null. Its presence
        // also marks the thread as a counter thread for the legacy parser, which then omits the
        // title and text.
        val counterData =
            if (response.backgroundUrl == null
                || response.countdownEndDate == null
                || response.countdownExpirationDate == null) null else CounterData(
                backgroundUrl = response.backgroundUrl,
                countdownEndDate = response.countdownEndDate,
                countdownExpirationDate = response.countdownExpirationDate,
                endStateBackgroundUrl = response.resolvedStateBackgroundUrl,
                endStateMessage = response.resolvedStateCopy,
            )
        val attachments = response.attachments.toAttachments()
        // A missing JSON model is passed to the parser as an empty string. The parser runs even
        // when the legacy parser ends up supplying the sections.
        val jsonModel = jsonModelParser.parse(response.jsonModel ?: String.empty)
        // Without a JSON model the content is parsed by the legacy embed parser
        val sections =
            if (response.jsonModel.isNullOrEmpty()) {
                legacySectionsParser.embedsForPostList(
                    response, isCounterThread = counterData != null
                )
            } else {
                // The thread's title is handed to the section parser, defaulting to an empty
                // string. Posts below are parsed without a title.
                sectionsParser.parse(
                    title = response.title ?: String.empty,
                    content = jsonModel,
                    threadId = response.threadId,
                    postId = response.firstPostId,
                    attachments = attachments
                )
            }
        // The list is fetched once. The thread and each post are flagged as blocked when any
        // blocked user's id equals their creator's id.
        val blockedUsers = blockedUserRepository.listBlockedUsers()
        // Tags are mapped to article tags, and a null tag list becomes an empty list.
        val thread =
            Thread(
                response.siteId,
                response.threadId,
                response.firstPostId,
                response.creationTimestamp,
                creator,
                response.postCount,
                category,
                sections,
                content,
                state,
                userActions,
                permissions,
                response.upvoteCount,
                response.lastEditor?.let { editor -> PostCreatorMapper.map(editor) },
                updateTimestamp,
                response.poll.toPoll(),
                Funnel.fromName(response.funnel),
                counterData,
                response.tags
                    ?.run { map { genericTag -> genericTag.toArticleTag() } }
                        .run { orEmpty() },
                jsonModel,
                attachments,
                blockedUsers.any { blockedUser ->
                    blockedUser.id == creator.id
                }
            )

        // Posts are reversed from the response order before mapping, which is the order stored as
        // reversedPostList.
        val posts = response.posts.reversed().map { postDTO ->
            val postContent = PostContent(
                postDTO.rawContent,
                postDTO.openGraph,
                ContentImage.fromImageDtos(postDTO.images),
            )
            val postCreator = PostCreatorMapper.map(postDTO.creator)
            val postAttachments = postDTO.firstAttachment.toAttachments()
            val postJsonModel = jsonModelParser.parse(postDTO.jsonModel ?: String.empty)
            // Posts carry fixed false values for locked, followed, can-lock and can-unlock. Their
            // section choice follows the same JSON-model rule as the thread, but without a title.
            Post(
                postDTO.siteId,
                category.id,
                postDTO.threadId,
                postDTO.id,
                postDTO.creationTime,
                postCreator,
                if (postDTO.jsonModel.isNullOrEmpty()) {
                    legacySectionsParser.embedsForPost(
                        post = postDTO
                    )
                } else {
                    sectionsParser.parse(
                        content = postJsonModel,
                        threadId = postDTO.threadId,
                        postId = postDTO.id,
                        attachments = postAttachments,
                    )
                },
                postContent,
                PostModerationState(
                    postDTO.isReported,
                    postDTO.isDeleted,
                    false,
                ),
                UserActions(
                    postDTO.hasReported,
                    postDTO.hasUpvoted,
                    false,
                ),
                PostPermissions(
                    postDTO.canEdit,
                    postDTO.canModerate,
                    postDTO.canDelete,
                    postDTO.canUndelete,
                    false,
                    false,
                    postDTO.canMove,
                ),
                postDTO.upvoteCount,
                postDTO.lastEditor?.let { editor -> PostCreatorMapper.map(editor) },
                postJsonModel,
                postAttachments,
                updateTimestamp,
                blockedUsers.any { blockedUser ->
                    blockedUser.id == postCreator.id
                }
            )
        }

        // Returns the mapped thread and reversed posts together with the two pagination links read
        // from the response.
        return PostListResponse(
            thread = thread,
            reversedPostList = posts,
            previousLink = response.linksLast,
            nextLink = response.linksUrl,
        )
    }
}
