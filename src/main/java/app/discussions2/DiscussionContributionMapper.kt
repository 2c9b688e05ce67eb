/*
 * Converts a page of discussion contribution DTOs into domain contributions, producing a reply
 * post or a thread for each item. toSections takes one creation time and one blocked-user
 * snapshot, then toContribution builds the moderation state, user actions, permissions, image,
 * attachments and parsed JSON model for each item. Sections come from the legacy embed parser when
 * the item has no JSON model, and from the sections parser otherwise.
 */
package app.discussions2

import blocking.BlockUser
import blocking.BlockedUserRepository
import app.discussions.attachments.toAttachments
import app.ui.extensions.empty

import com.cydanix.discussions.api.dto.DiscussionContributionDTO
import com.cydanix.discussions.api.response.DiscussionContributionListResponseDTO
import com.cydanix.discussions.data.Category
import com.cydanix.discussions.data.ContentImage
import com.cydanix.discussions.data.DiscussionContribution
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.PostContent
import com.cydanix.discussions.data.PostContribution
import com.cydanix.discussions.data.PostCreatorMapper
import com.cydanix.discussions.data.PostModerationState
import com.cydanix.discussions.data.PostPermissions
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.ThreadContent
import com.cydanix.discussions.data.ThreadContribution
import com.cydanix.discussions.data.UserActions
import com.cydanix.discussions.data.toPoll

import discussions.model.DiscussionContributionListResponse

class DiscussionContributionMapper(
    private val legacySectionsParser: EmbedParser,
    private val sectionsParser: SectionsParser,
    private val jsonModelParser: JsonModelParser,
    private val blockedUserRepository: BlockedUserRepository) {

    /**
     * Keeps the contributions in input order and copies the post count and link href unchanged
     * from the DTO.
     */
    fun toSections(response: DiscussionContributionListResponseDTO): DiscussionContributionListResponse {
        // Taken once before mapping, so every contribution in this response carries the same
        // createdAt value.
        val createdAt = System.currentTimeMillis()
        // Loaded once per response rather than once per item, so every item is checked against the
        // same snapshot.
        val blockedUsers = blockedUserRepository.listBlockedUsers()
        return DiscussionContributionListResponse(
            response.getContributions().map { toContribution(it, blockedUsers, createdAt) },
            response.postCount,
            response.getLinkHref()
        )
    }

    private fun toContribution(contribution: DiscussionContributionDTO,
                               blockedUsers: List<BlockUser>,
                               createdAt: Long): DiscussionContribution {
        // The arguments are positional, so their order has to match the constructor's order for
        // reported, deleted and locked.
        val postModerationState = PostModerationState(
            contribution.isReported, contribution.isDeleted, contribution.isLocked)
        val postCreator = PostCreatorMapper.map(contribution.creator)
        // Stays null when the DTO has no last editor, whereas the creator is always mapped.
        val lastEditor = contribution.lastEditor?.let(PostCreatorMapper::map)
        val userActions = UserActions(
            contribution.hasReported,
            contribution.hasUpvoted,
            contribution.isThreadFollowed
        )
        val permissions = PostPermissions(
            contribution.canEdit,
            contribution.canModerate,
            contribution.canDelete,
            contribution.canUndelete,
            contribution.canLock,
            contribution.canUnlock,
            contribution.canMove
        )
        // Nullable, and passed unchanged into either PostContent or ThreadContent.
        val contentImage: ContentImage? = ContentImage.fromImageDtos(contribution.images)
        // The creator counts as blocked when any blocked entry's id equals the creator's id.
        val isUserBlocked = blockedUsers.any { it.id == postCreator.id }
        val attachments = contribution.firstAttachment.toAttachments()
        // A null model is parsed as an empty string. JsonModelParser turns an IOException or a
        // null result into an empty map, so jsonModel is never null.
        val jsonModel = jsonModelParser.parse(contribution.jsonModel ?: String.empty)
        // Null and empty both choose the legacy path. For example, a jsonModel of "" goes to
        // embedsForContribution, but the empty parsed map is still stored on the Post or Thread.
        val sections = if (contribution.jsonModel.isNullOrEmpty()) {
            legacySectionsParser.embedsForContribution(contribution)
        } else {
            // Receives the already parsed map rather than the raw string, so the JSON is parsed
            // only once per contribution. A null title becomes empty.
            sectionsParser.parse(
                    contribution.title ?: String.empty,
                    jsonModel,
                    contribution.threadId,
                    contribution.id,
                    attachments)
        }
        // When isReply is set, this builds a PostContribution that pairs the Post with the mapped
        // thread creator and the thread title. Otherwise it builds a ThreadContribution.
        return if (contribution.isReply) {
            PostContribution(
                Post(
                    contribution.siteId,
                    contribution.forumId,
                    contribution.threadId,
                    contribution.id,
                    contribution.creationTimestamp,
                    postCreator,
                    sections,
                    PostContent(
                        contribution.rawContent,
                        contribution.openGraph,
                        contentImage
                    ),
                    postModerationState,
                    userActions,
                    permissions,
                    contribution.upvoteCount,
                    lastEditor,
                    jsonModel,
                    attachments,
                    createdAt,
                    isUserBlocked
                ),
                PostCreatorMapper.map(contribution.threadCreator),
                contribution.threadTitle
            )
        } else {
            // The thread's Category is built from the forum id and name, with a null name becoming
            // empty. Tags come from the embedded thread and fall back to an empty list when any
            // link in that chain is null. The poll and funnel are mapped from their DTO fields.
            ThreadContribution(
                Thread(
                    contribution.siteId,
                    contribution.threadId,
                    contribution.id,
                    contribution.creationTimestamp,
                    postCreator,
                    contribution.replyCount,
                    Category(
                        contribution.forumId,
                        contribution.forumName ?: String.empty
                    ),
                    sections,
                    ThreadContent(
                        contribution.title,
                        contribution.rawContent,
                        contribution.openGraph,
                        contentImage
                    ),
                    postModerationState,
                    userActions,
                    permissions,
                    contribution.upvoteCount,
                    lastEditor,
                    createdAt,
                    contribution.poll.toPoll(),
                    Funnel.fromName(contribution.funnel),
                    null,
                    contribution.embedded?.thread?.tags?.map { it.toArticleTag() } ?: listOf(),
                    jsonModel,
                    attachments,
                    isUserBlocked
                ))
        }
    }

}
