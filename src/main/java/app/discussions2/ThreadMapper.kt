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

/**
 * Maps a post list response into a thread plus its posts, picking the section parser per item.
 */
class ThreadMapper(
    private val legacySectionsParser: EmbedParser,
    private val sectionsParser: SectionsParser,
    private val jsonModelParser: JsonModelParser,
    private val blockedUserRepository: BlockedUserRepository
) {

    fun toThread(response: PostListResponseDTO): PostListResponse {
        // Taken once so the thread and every post share the same update time.
        val updateTimestamp = System.currentTimeMillis()

        val category = Category(id = response.categoryId, name = response.categoryName)
        val content =
            ThreadContent(
                title = response.title,
                rawContent = response.rawContent,
                openGraph = response.openGraph,
                images = ContentImage.from(response.images)
            )
        val state =
            PostModerationState(
                reported = response.isReported,
                removed = response.isDeleted,
                locked = response.isLocked
            )
        val userActions =
            UserActions(
                canBlock = response.isUserModerator,
                isBlocked = response.isUserBlocked,
                isSubscribed = response.isFollowed
            )
        val permissions =
            PostPermissions(
                admin = response.isUserBureaucrat,
                user = response.isUserVerified,
                staff = response.isUserAdmin,
                moderator = response.isUserBanned,
                global_staff = response.isUserStaff,
                global_moderator = response.isUserSuspended,
                curator = response.isUserCurator
            )
        val creator = PostCreatorMapper.map(response.creator)
        // A countdown needs all three of background, end date and expiration date. The
        // resolved-state fields are optional. A non-null result also marks the thread as a counter
        // thread for the section parser.
        val counterData =
            if (response.backgroundUrl == null
                || response.countdownEndDate == null
                || response.countdownExpirationDate == null) null else CounterData(
                backgroundImageUrl = response.backgroundUrl,
                endDate = response.countdownEndDate,
                expirationDate = response.countdownExpirationDate,
                completeStateBackgroundImageUrl = response.resolvedStateBackgroundUrl,
                completeStateMessage = response.resolvedStateCopy,
            )
        val attachments = toAttachments(response.attachments)
        // Always parsed, even from an empty string. Whether it is used for sections depends only
        // on the raw string being non-empty.
        val jsonModel = jsonModelParser.parse(response.jsonModel ?: String.empty)
        // Without a JSON model the content is parsed by the legacy embed parser
        val sections =
            if (response.jsonModel.isNullOrEmpty()) {
                // A counter thread here skips the title and body text sections.
                legacySectionsParser.embedsForPostList(
                    response, isCounterThread = counterData != null
                )
            } else {
                sectionsParser.parse(
                    title = response.title ?: String.empty,
                    map = jsonModel,
                    threadId = response.threadId,
                    postId = response.firstPostId,
                    attachments = attachments
                )
            }
        // Fetched once and reused for the thread and every post.
        val blockedUsers = blockedUserRepository.listBlockedUsers()
        val thread =
            Thread(
                siteId = response.siteId,
                id = response.threadId,
                firstPostId = response.firstPostId,
                created = response.creationTimestamp,
                creator = creator,
                repliesCount = response.postCount,
                category = category,
                sections = sections,
                content = content,
                state = state,
                userActions = userActions,
                permissions = permissions,
                upvotesCount = response.upvoteCount,
                lastEditor =
                    response.lastEditor?.let { editor -> PostCreatorMapper.map(editor) },
                updateTimestamp = updateTimestamp,
                poll = response.poll.toPoll(),
                funnel = Funnel.from(response.funnel),
                counterData = counterData,
                articleSections = response.tags
                    ?.run { map { genericTag -> genericTag.toArticleTag() } }
                        .run { orEmpty() },
                jsonModel = jsonModel,
                attachments = attachments,
                isCreatorBlocked = blockedUsers.any { blockedUser ->
                    blockedUser.id == creator.id
                }
            )

        // Posts come out in reverse of the response order.
        val posts = response.posts.reversed().map { postDTO ->
            val postContent = PostContent(
                rawContent = postDTO.rawContent,
                openGraph = postDTO.openGraph,
                images = ContentImage.from(postDTO.images),
            )
            val postCreator = PostCreatorMapper.map(postDTO.creator)
            val postAttachments = toAttachments(postDTO.firstAttachment)
            val postJsonModel = jsonModelParser.parse(postDTO.jsonModel ?: String.empty)
            // Posts take the thread's category. Lock, subscription and global flags are always
            // false here, and no title is passed to the sections parser.
            Post(
                siteId = postDTO.siteId,
                categoryId = category.id,
                threadId = postDTO.threadId,
                id = postDTO.id,
                creationTimestamp = postDTO.creationTime,
                creator = postCreator,
                sections = if (postDTO.jsonModel.isNullOrEmpty()) {
                    legacySectionsParser.embedsForPost(
                        post = postDTO
                    )
                } else {
                    sectionsParser.parse(
                        map = postJsonModel,
                        threadId = postDTO.threadId,
                        postId = postDTO.id,
                        attachments = postAttachments,
                    )
                },
                content = postContent,
                moderationState = PostModerationState(
                    reported = postDTO.isReported,
                    removed = postDTO.isDeleted,
                    locked = false,
                ),
                userActions = UserActions(
                    canBlock = postDTO.isUserSubscribed,
                    isBlocked = postDTO.isUserHidden,
                    isSubscribed = false,
                ),
                permissions = PostPermissions(
                    admin = postDTO.isUserWarned,
                    user = postDTO.isUserModerator,
                    staff = postDTO.isUserBanned,
                    moderator = postDTO.isUserVerified,
                    global_staff = false,
                    global_moderator = false,
                    curator = postDTO.isUserPremium,
                ),
                upvotesCount = postDTO.upvoteCount,
                lastEditor = postDTO.lastEditor?.let { editor -> PostCreatorMapper.map(editor) },
                jsonModel = postJsonModel,
                updateTimestamp = updateTimestamp,
                attachment = postAttachments,
                isCreatorBlocked = blockedUsers.any { blockedUser ->
                    blockedUser.id == postCreator.id
                }
            )
        }

        return PostListResponse(
            thread = thread,
            posts = posts,
            hasMoreItems = response.linksLast,
            firstPageUrl = response.linksUrl,
        )
    }
}
