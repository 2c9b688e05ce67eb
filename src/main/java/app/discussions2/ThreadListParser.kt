/*
 * Converts a thread-list response DTO into a ThreadListResponse by mapping each ThreadDTO to a
 * Thread. parseThreadList reads one timestamp and one blocked-user list, and every thread in the
 * batch shares them. parseThread builds the category, moderation, permission, creator, poll and
 * counter values directly from DTO fields. It then builds sections with EmbedParser when the DTO
 * has no JSON model, and with SectionsParser otherwise. The creator's blocked flag comes from
 * matching ids against the blocked-user list.
 */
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
    /**
     * The separate firstThread is placed at the front only when includeCounter is true and the DTO
     * has one; otherwise it is left out of the list.
     */
    fun parseThreadList(dto: ThreadListResponseDTO, includeCounter: Boolean): ThreadListResponse {
        val timestamp = System.currentTimeMillis()
        // Blocked users are read once for the whole list rather than once per thread.
        val blockedUsers = blockedUserRepository.listBlockedUsers()

        return ThreadListResponse(
            threadList = dto.threads.map { parseThread(it, timestamp, blockedUsers) }
                .toMutableList()
                .apply {
                    val firstThread = dto.firstThread
                    if (includeCounter && firstThread != null) {
                        add(0, parseThread(firstThread, timestamp, blockedUsers))
                    }
                }
                .toList(),
            nextLink = dto.linksUrl
        )
    }

    private fun parseThread(threadDTO: ThreadDTO, timestamp: Long, blockedUsers: List<BlockUser>): Thread {
        val category = Category(threadDTO.categoryId, threadDTO.categoryName)

        val embeddedContent = ThreadContent(
            threadDTO.title,
            threadDTO.rawContent,
            threadDTO.getEmbeddedOpenGraph(),
            ContentImage.fromImageDtos(threadDTO.getEmbeddedContentImages())
        )

        val moderationState = PostModerationState(
            threadDTO.isReported,
            threadDTO.isDeleted,
            threadDTO.isLocked
        )

        // reported, upvoted, and the follow state in the third slot
        val userActions = UserActions(
            threadDTO.hasReported(),
            threadDTO.hasUpvoted(),
            threadDTO.isFollowed
        )

        val postPermissions = PostPermissions(
            threadDTO.canEdit(),
            threadDTO.canModerate(),
            threadDTO.canDelete(),
            threadDTO.canUndelete(),
            threadDTO.canLock(),
            threadDTO.canUnlock(),
            threadDTO.canMove()
        )

        val creatorMapper = PostCreatorMapper.map(threadDTO.creator)
        val lastEditor = threadDTO.lastEditor?.let { PostCreatorMapper.map(it) }
        val poll = threadDTO.poll.toPoll()
        val funnel = Funnel.fromName(threadDTO.funnel)
        // Counter data exists only when the background URL, end date and expiration date are all
        // present; the non-null assertions below depend on this check. The end-state background
        // and message may still be null.
        val counterData = if (threadDTO.backgroundUrl != null
                && threadDTO.countdownEndDate != null && threadDTO.countdownExpirationDate != null) {
            CounterData(
                backgroundUrl = threadDTO.backgroundUrl!!,
                countdownEndDate = threadDTO.countdownEndDate!!,
                countdownExpirationDate = threadDTO.countdownExpirationDate!!,
                endStateBackgroundUrl = threadDTO.resolvedStateBackgroundUrl,
                endStateMessage = threadDTO.resolvedStateCopy
            )

        } else {
            null
        }
        // When tags are null, the thread gets an empty tag list.
        val tags = threadDTO.tags?.map { it.toArticleTag() } ?: emptyList()

        val attachments = threadDTO.firstAttachment.toAttachments()
        // The JSON model is always parsed, with null passed as String.empty. The result is stored
        // on the Thread even when the legacy path builds the sections.
        val contentJson = jsonModelParser.parse(threadDTO.jsonModel ?: String.empty)

        // A null or empty JSON model uses EmbedParser, told whether counter data exists. Otherwise
        // SectionsParser is used, with a null title passed as String.empty.
        val sections = if (threadDTO.jsonModel.isNullOrEmpty()) {
            legacySectionsParser.embedsForThread(threadDTO, counterData != null)
        } else {
            sectionsParser.parse(threadDTO.title ?: String.empty, contentJson, threadDTO.threadId, threadDTO.firstPostId, attachments)
        }
        
        // The creator counts as blocked when any blocked user's id equals the mapped creator's id.
        val isCreatorBlocked = blockedUsers.any { it.id == creatorMapper.id }

        // The arguments are positional, so their order must match the Thread constructor's
        // parameter order.
        return Thread(
            threadDTO.siteId,
            threadDTO.threadId,
            threadDTO.firstPostId,
            threadDTO.getCreationTimestamp(),
            creatorMapper,
            threadDTO.postCount,
            category,
            sections,
            embeddedContent,
            moderationState,
            userActions,
            postPermissions,
            threadDTO.upvoteCount,
            lastEditor,
            timestamp,
            poll,
            funnel,
            counterData,
            tags,
            contentJson,
            attachments,
            isCreatorBlocked
        )
    }
}
