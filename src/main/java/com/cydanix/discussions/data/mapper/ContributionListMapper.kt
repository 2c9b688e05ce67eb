/*
 * Converts a contribution list DTO into domain contributions, with one contribution per item.
 * Replies become a PostContribution wrapping a Post plus the thread's creator and title. Every
 * other item becomes a ThreadContribution wrapping a Thread with its category, poll, funnel and
 * tags. Both branches first build the same moderation state, creator, last editor, user actions,
 * permissions and static images. Each item's sections come from the legacy parser when its JSON
 * model string is null or empty, and from the sections parser fed the parsed model otherwise.
 */
package com.cydanix.discussions.data.mapper

import com.cydanix.commons.extensions.EMPTY
import com.cydanix.discussions.api.dto.toAttachments
import com.cydanix.discussions.api.response.DiscussionContributionListResponse
import com.cydanix.discussions.api.response.DiscussionContributionListResponseDTO
import com.cydanix.discussions.data.Category
import com.cydanix.discussions.data.ContentImage
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.PostContent
import com.cydanix.discussions.data.PostContribution
import com.cydanix.discussions.data.PostCreatorTransformation
import com.cydanix.discussions.data.PostModerationState
import com.cydanix.discussions.data.PostPermissions
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.ThreadContent
import com.cydanix.discussions.data.ThreadContribution
import com.cydanix.discussions.data.UserActions
import com.cydanix.discussions.data.toPoll
import javax.inject.Inject

/**
 * Keeps no state of its own; the three injected parsers only build each item's sections and JSON
 * model.
 */
class ContributionListMapper @Inject constructor(
    private val legacySectionsParser: LegacySectionsParser,
    private val sectionsParser: SectionsParser,
    private val jsonModelParser: JsonModelParser
) {

    /**
     * The output keeps the input's order and size, and the resulting list is wrapped with the
     * response's post count and next link unchanged.
     */
    fun map(response: DiscussionContributionListResponseDTO): DiscussionContributionListResponse {
        // Read once before mapping, so every contribution in one batch gets the same
        // lastRequestedTimestamp, even if the clock ticks while a long list is being mapped.
        val currentTimestamp = System.currentTimeMillis()
        return response.discussionContributionList
            .map { dto ->
                val state = PostModerationState(
                    dto.isReported,
                    dto.isDeleted,
                    dto.isLocked
                )
                val creator = PostCreatorTransformation.transform(dto.creator)
                // A missing last editor stays null instead of being transformed, while the creator
                // is always passed to the transformation.
                val lastEditor = dto.lastEditor?.let { PostCreatorTransformation.transform(it) }
                val actions = UserActions(
                    dto.hasReported(),
                    dto.hasUpvoted(),
                    dto.isFollowed
                )
                val permissions = PostPermissions(
                    dto.canEdit(),
                    dto.canModerate(),
                    dto.canDelete(),
                    dto.canUndelete(),
                    dto.canLock(),
                    dto.canUnlock(),
                    dto.canMove()
                )
                // Images are converted once here and shared by both branches' content objects.
                val images = ContentImage.transformStatic(dto.contentImages)
                // isReply chooses the shape: true builds a Post inside a PostContribution, and
                // false builds a Thread inside a ThreadContribution.
                if (dto.isReply) {
                    val content = PostContent(
                        dto.rawContent,
                        dto.openGraph,
                        images
                    )

                    val attachments = dto.attachments.toAttachments()
                    // A null model string is parsed as an empty string, and the resulting map is
                    // stored on the Post even when the legacy parser builds the sections.
                    val jsonModel = jsonModelParser.parse(dto.jsonModel.orEmpty())
                    // The choice tests the raw string, not the parsed map. A non-empty string that
                    // the parser rejects with an IOException still goes to sectionsParser, with an
                    // empty map.
                    val sections = if (dto.jsonModel.isNullOrEmpty()) {
                        legacySectionsParser.parseSections(dto)
                    } else {
                        // A null title is passed to the parser as an empty string.
                        sectionsParser.parse(dto.title.orEmpty(), jsonModel, dto.threadId, dto.id, attachments)
                    }
                    // The DTO's siteId is stored as wikiId.
                    val post = Post(
                        wikiId = dto.siteId,
                        forumId = dto.forumId,
                        threadId = dto.threadId,
                        id = dto.id,
                        creationDate = dto.creationDate,
                        creator = creator,
                        sections = sections,
                        content = content,
                        state = state,
                        actions = actions,
                        permissions = permissions,
                        upVoteCount = dto.upvoteCount,
                        lastEditor = lastEditor,
                        jsonModel = jsonModel,
                        attachments = attachments,
                        lastRequestedTimestamp = currentTimestamp
                    )

                    // The thread creator is transformed separately from the reply's own creator,
                    // so the contribution carries both authors.
                    val postCreator = PostCreatorTransformation.transform(dto.threadCreator)
                    PostContribution(
                        post = post,
                        threadCreator = postCreator,
                        threadTitle = dto.threadTitle
                    )
                } else {
                    // The forum id doubles as the category id, and a missing forum name becomes an
                    // empty string.
                    val category =
                        Category(id = dto.forumId, name = dto.forumName ?: String.EMPTY)
                    val content = ThreadContent(
                        dto.title,
                        dto.rawContent,
                        dto.openGraph,
                        images
                    )
                    val poll = dto.poll.toPoll()
                    val funnel = Funnel.fromString(dto.funnel)
                    // A null embedded block, null thread info or null tag list all give an empty
                    // tag list rather than null.
                    val articleTags = dto.embedded?.threadInfo?.tags
                            ?.map { it.toArticleTag() } ?: emptyList()

                    val attachments = dto.attachments.toAttachments()
                    val jsonModel = jsonModelParser.parse(dto.jsonModel.orEmpty())
                    // Section selection follows the same rule as in the reply branch.
                    val sections = if (dto.jsonModel.isNullOrEmpty()) {
                        legacySectionsParser.parseSections(dto)
                    } else {
                        sectionsParser.parse(dto.title.orEmpty(), jsonModel, dto.threadId, dto.id, attachments)
                    }
                    // One argument after the funnel is positional amid named ones. Kotlin accepts
                    // that only while every argument before it is in its own declared position, so
                    // the named arguments before it must keep the constructor's parameter order.
                    // Reply count comes from the DTO's postCount.
                    val thread = Thread(
                        wikiId = dto.siteId,
                        threadId = dto.threadId,
                        id = dto.id,
                        creationDate = dto.creationDate,
                        creator = creator,
                        repliesCount = dto.postCount,
                        category = category,
                        sections = sections,
                        content = content,
                        state = state,
                        actions = actions,
                        permissions = permissions,
                        upVoteCount = dto.upvoteCount,
                        lastEditor = lastEditor,
                        lastRequestedTimestamp = currentTimestamp,
                        poll = poll,
                        replisaFunnelInfo = funnel,
                        null,
                        tags = articleTags,
                        jsonModel = jsonModel,
                        attachments = attachments
                    )

                    // A thread contribution wraps only the thread, unlike a reply, which also
                    // carries the thread's creator and title.
                    ThreadContribution(thread)
                }
            }
            .let { DiscussionContributionListResponse(it, response.postCount, response.nextLink) }
    }
}
