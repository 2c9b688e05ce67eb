package app.discussions2

import app.discussions.attachments.toAttachments
import app.ui.extensions.empty
import blocking.BlockUser
import blocking.BlockedUserRepository
import com.cydanix.discussions.api.dto.ThreadDTO
import com.cydanix.discussions.api.response.ThreadListResponse
import com.cydanix.discussions.api.response.ThreadListResponseDTO
import com.cydanix.discussions.data.Category
import com.cydanix.discussions.data.ContentImage
import com.cydanix.discussions.data.CounterData
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.PostCreatorMapper
import com.cydanix.discussions.data.PostModerationState
import com.cydanix.discussions.data.PostPermissions
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.ThreadContent
import com.cydanix.discussions.data.UserActions
import com.cydanix.discussions.data.toPoll

class ThreadListParser(
    private val legacySectionsParser: EmbedParser,
    private val sectionsParser: SectionsParser,
    private val jsonModelParser: JsonModelParser,
    private val blockedUserRepository: BlockedUserRepository
) {
    fun parseThreadList(dto: ThreadListResponseDTO, includeCounter: Boolean): ThreadListResponse {
        // One timestamp and one blocked-user list are shared by every thread in the response.
        val timestamp = System.currentTimeMillis()
        val blockedUsers = blockedUserRepository.listBlockedUsers()

        return ThreadListResponse(
            threads = dto.threads.map { parseThread(it, timestamp, blockedUsers) }
                .toMutableList()
                .apply {
                    val firstThread = dto.firstThread
                    // The first thread is added at the top only when the counter is requested.
                    if (includeCounter && firstThread != null) {
                        add(0, parseThread(firstThread, timestamp, blockedUsers))
                    }
                }
                .toList(),
            linksUrl = dto.linksUrl
        )
    }

    private fun parseThread(threadDTO: ThreadDTO, timestamp: Long, blockedUsers: List<BlockUser>): Thread {
        val category = Category(threadDTO.categoryId, threadDTO.categoryName)

        val embeddedContent = ThreadContent(
            threadContentTitle = threadDTO.title,
            threadContentRaw = threadDTO.rawContent,
            embeddedOpenGraph = threadDTO.embeddedOpenGraph,
            embeddedContentImages = ContentImage.fromDtos(threadDTO.embeddedContentImages)
        )

        val moderationState = PostModerationState(
            isReported = threadDTO.isReported,
            isDeleted = threadDTO.isDeleted,
            isLocked = threadDTO.isLocked
        )

        val userActions = UserActions(
            isLiked = threadDTO.isLiked,
            isModerator = threadDTO.isModerator,
            isFollowed = threadDTO.isFollowed
        )

        val postPermissions = PostPermissions(
            canEdit = threadDTO.canEdit,
            canDelete = threadDTO.canDelete,
            canUndelete = threadDTO.canUndelete,
            canLock = threadDTO.canLock,
            canUnlock = threadDTO.canUnlock,
            canMove = threadDTO.canMove,
            canReport = threadDTO.canReport
        )

        val creatorMapper = PostCreatorMapper.map(threadDTO.creator)
        val lastEditor = threadDTO.lastEditor?.let { PostCreatorMapper.map(it) }
        val poll = threadDTO.poll.toPoll()
        val funnel = Funnel.from(threadDTO.funnel)
        // Counter data exists only when all three of these fields are present. The non-null
        // assertions rest on this check.
        val counterData = if (threadDTO.backgroundUrl != null
                && threadDTO.countdownEndDate != null && threadDTO.countdownExpirationDate != null) {
            CounterData(
                backgroundUrl = threadDTO.backgroundUrl!!,
                countdownEnd = threadDTO.countdownEndDate!!,
                countdownExpiration = threadDTO.countdownExpirationDate!!,
                resolvedStateBackgroundUrl = threadDTO.resolvedStateBackgroundUrl,
                resolvedStateCopy = threadDTO.resolvedStateCopy
            )

        } else {
            null
        }
        val tags = threadDTO.tags?.map { it.toArticleTag() } ?: emptyList()

        val attachments = threadDTO.firstAttachment.toAttachments()
        // The JSON model is parsed even when absent, from an empty string, and kept on the Thread
        // either way.
        val contentJson = jsonModelParser.parse(threadDTO.jsonModel ?: String.empty)

        // Threads without a JSON model go through the embed parser, which is told whether counter
        // data exists.
        val sections = if (threadDTO.jsonModel.isNullOrEmpty()) {
            legacySectionsParser.embedsForThread(threadDTO, counterData != null)
        } else {
            // The title is placed first among the sections. A poll attachment with a first post id
            // replaces the body.
            sectionsParser.parse(threadDTO.title ?: String.empty, contentJson, threadDTO.threadId, threadDTO.firstPostId, attachments)
        }
        
        val isCreatorBlocked = blockedUsers.any { it.id == creatorMapper.name }

        return Thread(
            siteId = threadDTO.siteId,
            threadId = threadDTO.threadId,
            postId = threadDTO.firstPostId,
            creationTimestamp = threadDTO.creationTimestamp,
            creator = creatorMapper,
            postCount = threadDTO.postCount,
            category = category,
            sections = sections,
            embeddedContent = embeddedContent,
            moderationState = moderationState,
            userActions = userActions,
            postPermissions = postPermissions,
            likeCount = threadDTO.upvoteCount,
            lastEditor = lastEditor,
            dataUpdateTimestamp = timestamp,
            poll = poll,
            funnel = funnel,
            counterData = counterData,
            tags = tags,
            jsonModel = contentJson,
            attachments = attachments,
            isCreatorBlocked = isCreatorBlocked
        )
    }
}
